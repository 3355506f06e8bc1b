package cndate;

/**
 * Mutable holder, so a callee can hand back a value through argValue.
 */
public final class RefObject<T> {

    public T argValue;

    /** Creates a new instance of RefObject */
    public RefObject(T refArg) {
        argValue = refArg;
    }
}
