/*
 * Works out lists of 神煞 labels, either for a Chinese four-pillar chart or for a 大运 and 流年 pair
 * checked against that chart, and leaves them in public ArrayList fields for the caller to read.
 * Each constructor records the pillars, clears the lists it fills, then calls private lookup
 * methods in a fixed order. Every lookup takes a reference stem or branch, searches a target
 * string for the characters its table names, and appends each matching label to the list it was
 * handed. Several lookups append to the same list, so a list holds those calls' labels in call
 * order. Nothing is returned; all results live in the instance's fields.
 */
package com.belmera.ysy.bazidemo;

import cndate.CnDate;

import java.util.ArrayList;

/**
 *
 * 计算八字四柱的神煞
 *
 */
public class sshelper {
    /**
     * In the chart constructor the four rg lists hold labels found from the day stem against the
     * year, month, day and hour pillars, in that order. The 大运/流年 constructor instead puts the 大运
     * result in rg1 and the 流年 result in rg2, and clears rg3 and rg4 without filling them.
     */
    public ArrayList<String> lstGanSS_rg1 = new ArrayList<String>();
    public ArrayList<String> lstGanSS_rg2 = new ArrayList<String>();
    public ArrayList<String> lstGanSS_rg3 = new ArrayList<String>();
    public ArrayList<String> lstGanSS_rg4 = new ArrayList<String>();

    /**
     * The ng lists are the year-stem counterpart of the rg lists, one per pillar from year to
     * hour, and only the chart constructor fills them.
     */
    public ArrayList<String> lstGanSS_ng1 = new ArrayList<String>();
    public ArrayList<String> lstGanSS_ng2 = new ArrayList<String>();
    public ArrayList<String> lstGanSS_ng3 = new ArrayList<String>();
    public ArrayList<String> lstGanSS_ng4 = new ArrayList<String>();

    /**
     * In the chart constructor, slots 2 to 4 collect labels from the year branch against the
     * month, day and hour branches, from both GetNianZiSS and GetRiZiSS. Slot 1 is cleared but
     * never filled, because the year branch is not checked against itself. The other constructor
     * uses slot 1 for the 大运 pillar and slot 2 for the 流年 pillar.
     */
    public ArrayList<String> lstNianZiSS1 = new ArrayList<String>();
    public ArrayList<String> lstNianZiSS2 = new ArrayList<String>();
    public ArrayList<String> lstNianZiSS3 = new ArrayList<String>();
    public ArrayList<String> lstNianZiSS4 = new ArrayList<String>();

    /**
     * Month-branch lookups against the year, month, day and hour pillars; slot 3 also receives the
     * month-pillar labels from GetJiSS, after its own GetYueZiSS labels.
     */
    public ArrayList<String> lstYueZiSS1 = new ArrayList<String>();
    public ArrayList<String> lstYueZiSS2 = new ArrayList<String>();
    public ArrayList<String> lstYueZiSS3 = new ArrayList<String>();
    public ArrayList<String> lstYueZiSS4 = new ArrayList<String>();

    /**
     * Day-branch 三合 lookups against each branch in chart order, with slot 3 being the day branch
     * tested against itself. In the 大运/流年 constructor, slot 1 holds the 大运 result and slot 2 the
     * 流年 result.
     */
    public ArrayList<String> lstRiZiSS1 = new ArrayList<String>();
    public ArrayList<String> lstRiZiSS2 = new ArrayList<String>();
    public ArrayList<String> lstRiZiSS3 = new ArrayList<String>();
    public ArrayList<String> lstRiZiSS4 = new ArrayList<String>();

    /**
     * Only slot 3 receives labels, all from classifying the day pillar itself; the chart
     * constructor clears the other three and leaves them empty.
     */
    public ArrayList<String> lstRiZhuSS1 = new ArrayList<String>();
    public ArrayList<String> lstRiZhuSS2 = new ArrayList<String>();
    public ArrayList<String> lstRiZhuSS3 = new ArrayList<String>();
    public ArrayList<String> lstRiZhuSS4 = new ArrayList<String>();

    /**
     * The chart constructor clears these four lists, and no statement in either constructor adds
     * to them.
     */
    public ArrayList<String> lstNianNaYinSS1 = new ArrayList<String>();
    public ArrayList<String> lstNianNaYinSS2 = new ArrayList<String>();
    public ArrayList<String> lstNianNaYinSS3 = new ArrayList<String>();
    public ArrayList<String> lstNianNaYinSS4 = new ArrayList<String>();

    /**
     * Filled only by the 大运/流年 constructor with the 岁前十二神 labels the 流年 branch finds among the
     * eight chart characters. With single-character inputs each of the eight calls adds at most
     * one label, so the list holds at most eight entries and can repeat a label when two
     * characters map to the same branch.
     */
    public ArrayList<String> lstYuanJueSS = new ArrayList<String>();

    /**
     * The chart constructor stores the year, month, day and hour branches at indexes 0 to 3 and
     * the four stems at 4 to 7. It then overwrites indexes 0, 1 and 2 with "X" as it reaches the
     * year, month and day steps. The other constructor stores only the 流年 branch followed by its
     * stem.
     */
    private ArrayList<String> _lstZi = new ArrayList<String>();
    /**
     * Pillar strings written as stem followed by branch: four in chart order, or just the 流年
     * pillar.
     */
    private ArrayList<String> _lstGanZi = new ArrayList<String>();
    /**
     * Day pillar as stem plus branch; set only by the chart constructor, which passes it to
     * GetRiZhuSS and GetJiSS.
     */
    private String rizhu = "";


    /**
     * Runs no lookups, so every list stays empty and rizhu keeps its initial value.
     */
    public sshelper()
    {

    }

    /**
     *
     * 原局的神煞
     *
     */
    public sshelper(int year, int month, int day, int hour,
                    String year_gan, String year_zhi,
                    String month_gan, String month_zhi,
                    String day_gan, String day_zhi,
                    String shi_gan, String shi_zhi,
                    int sex)
    {
        // Every stem and branch argument is expected to be a single Chinese character. Lookups
        // match with String.indexOf, so an unexpected string just produces no labels, whereas null
        // as the year or day stem throws NullPointerException at the first equals call in
        // GetGanSS.
        _lstZi.clear();
        _lstZi.add(year_zhi);
        _lstZi.add(month_zhi);
        _lstZi.add(day_zhi);
        _lstZi.add(shi_zhi);
        _lstZi.add(year_gan);
        _lstZi.add(month_gan);
        _lstZi.add(day_gan);
        _lstZi.add(shi_gan);

        _lstGanZi.clear();
        _lstGanZi.add(year_gan + year_zhi);
        _lstGanZi.add(month_gan + month_zhi);
        _lstGanZi.add(day_gan + day_zhi);
        _lstGanZi.add(shi_gan + shi_zhi);
        // Kept in a field because the day-pillar classification and the month-against-day check
        // further down both read it.
        rizhu = day_gan + day_zhi;

        // 年干、日干查四柱

        lstGanSS_ng1.clear();
        lstGanSS_rg1.clear();
        lstGanSS_ng2.clear();
        lstGanSS_rg2.clear();
        lstGanSS_ng3.clear();
        lstGanSS_rg3.clear();
        lstGanSS_ng4.clear();
        lstGanSS_rg4.clear();

        // For each pillar the branch alone goes in as lstZi and the full pillar as lstGanZi. The
        // branch-based labels therefore look at one branch, while 十干学堂 and 十干词馆 compare the whole
        // pillar. For example, year stem 甲 with hour pillar 己亥 matches none of the 甲 branch tests
        // for 亥, but adds 十干学堂 to lstGanSS_ng4.
        GetGanSS(year_gan, year_zhi, year_gan + year_zhi, lstGanSS_ng1);
        GetGanSS(year_gan, month_zhi, month_gan + month_zhi, lstGanSS_ng2);
        // The year stem is checked against its own pillar in lstGanSS_ng1, just as the day stem is
        // checked against the day pillar in lstGanSS_rg3.
        GetGanSS(year_gan, day_zhi, day_gan + day_zhi, lstGanSS_ng3);
        GetGanSS(year_gan, shi_zhi, shi_gan + shi_zhi, lstGanSS_ng4);

        // Day stem against each pillar: with day stem 庚 and year branch 午, GetGanSS adds 天乙贵人,
        // 福星贵人, 天福贵人 and 十干沐浴 to lstGanSS_rg1, in that order. 午 matches those four 庚 tests, and no
        // 庚 pillar test can match a pillar ending in 午.
        GetGanSS(day_gan, year_zhi, year_gan + year_zhi, lstGanSS_rg1);
        GetGanSS(day_gan, month_zhi, month_gan + month_zhi, lstGanSS_rg2);
        GetGanSS(day_gan, day_zhi, day_gan + day_zhi, lstGanSS_rg3);
        GetGanSS(day_gan, shi_zhi, shi_gan + shi_zhi, lstGanSS_rg4);

        // 年支查地支
        lstNianZiSS1.clear();
        lstNianZiSS2.clear();
        lstNianZiSS3.clear();
        lstNianZiSS4.clear();

        // Marks the year-branch slot of _lstZi with "X" before the year-branch lookups. set needs
        // the index to exist, which the eight adds above ensure; otherwise it would throw
        // IndexOutOfBoundsException.
        _lstZi.set(0, "X");
        // GetNianZiSS tests the month, day and hour branches against the year branch. With year 子
        // and month 寅, 寅 sits two places after 子, so lstNianZiSS2 gets 丧门, then 孤辰, because 寅 is
        // the 孤辰 branch for 子.
        GetNianZiSS(year_zhi, month_zhi, lstNianZiSS2);
        GetNianZiSS(year_zhi, day_zhi, lstNianZiSS3);
        GetNianZiSS(year_zhi, shi_zhi, lstNianZiSS4);

        // 年支按三合局查地支

        GetRiZiSS(year_zhi, month_zhi, lstNianZiSS2);
        // GetRiZiSS labels are appended after the GetNianZiSS ones, so each of these lists mixes
        // both kinds. For year 子 and month 寅, the month call adds 驿马 because the 申子辰 sequence
        // starts at 寅, leaving lstNianZiSS2 as 丧门, 孤辰, 驿马.
        GetRiZiSS(year_zhi, day_zhi, lstNianZiSS3);
        GetRiZiSS(year_zhi, shi_zhi, lstNianZiSS4);

        // 月支查四柱
        // 天德
        // 月德
        // 天德合
        // 月德合
        // 天医星

        lstYueZiSS1.clear();
        lstYueZiSS2.clear();
        lstYueZiSS3.clear();
        lstYueZiSS4.clear();

        // The month-branch slot of _lstZi is marked the same way before the month lookups.
        _lstZi.set(1, "X");
        // GetYueZiSS is given whole pillars because its tables name stems for some months and
        // branches for others, so one call covers both. With month 寅 and day pillar 丙子, only the 丙
        // test matches, and lstYueZiSS3 gets 月德星.
        GetYueZiSS(month_zhi, year_gan + year_zhi, lstYueZiSS1);
        GetYueZiSS(month_zhi, month_gan + month_zhi, lstYueZiSS2);
        GetYueZiSS(month_zhi, day_gan + day_zhi, lstYueZiSS3);
        // Right after this last month lookup, GetJiSS appends its month-pillar and 四废日 labels to
        // lstYueZiSS3, behind the day-pillar labels already there. GetJiSS reads the second
        // character of the month pillar, so a month pillar shorter than two characters throws
        // StringIndexOutOfBoundsException once its five table tests have run.
        GetYueZiSS(month_zhi, shi_gan + shi_zhi, lstYueZiSS4);

        // 月柱对照日柱
        GetJiSS(month_gan + month_zhi, rizhu, lstYueZiSS3);

        // 日支查地支

        lstRiZiSS1.clear();
        lstRiZiSS2.clear();
        lstRiZiSS3.clear();
        lstRiZiSS4.clear();

        // The day-branch slot of _lstZi is marked before the day-branch lookups.
        _lstZi.set(2, "X");
        // Day branch against all four branches, including itself. A day branch of 子 tested against
        // 子 gives 将星, since 子 is entry 10 of its group's sequence; 辰 against itself gives 华盖, and
        // 申 against itself gives 指背.
        GetRiZiSS(day_zhi, year_zhi, lstRiZiSS1);
        GetRiZiSS(day_zhi, month_zhi, lstRiZiSS2);
        GetRiZiSS(day_zhi, day_zhi, lstRiZiSS3);
        GetRiZiSS(day_zhi, shi_zhi, lstRiZiSS4);

        // 日柱神煞
        // 十灵
        // 孤鸾
        // 十恶十败
        // 九丑
        // 八专
        // 魁罡
        // 阴差
        // 阳错
        // 六秀

        lstRiZhuSS1.clear();
        lstRiZhuSS2.clear();
        lstRiZhuSS3.clear();
        lstRiZhuSS4.clear();

        // Only the day pillar is classified, and its labels go to slot 3, the day position used by
        // the other per-pillar lists.
        GetRiZhuSS(rizhu, lstRiZhuSS3);

        // 纳音

        lstNianNaYinSS1.clear();
        lstNianNaYinSS2.clear();
        lstNianNaYinSS3.clear();
        lstNianNaYinSS4.clear();

    }

    /**
     *
     *  大运、流年的神煞
     *
     */
    public sshelper(int year, int month, int day, int hour,
                    String year_gan, String year_zhi,
                    String month_gan, String month_zhi,
                    String day_gan, String day_zhi,
                    String shi_gan, String shi_zhi,
                    String dayun_gan, String dayun_zi,
                    String liu_gan, String liu_zi,
                    int sex)
    {
        // This constructor leaves _lstZi with two entries, the 流年 branch then its stem, and
        // _lstGanZi with the single 流年 pillar.
        _lstZi.clear();
        _lstZi.add(liu_zi);
        _lstZi.add(liu_gan);

        _lstGanZi.clear();
        _lstGanZi.add(liu_gan+liu_zi);

        // 日干查大运流年

        String dayun = dayun_gan + dayun_zi;
        // The 大运 and 流年 pillars reach the lookups below as two-character stem-plus-branch strings.
        // A stem character never equals a branch character, so a branch search on such a pillar
        // tests its branch alone.
        String liunian = liu_gan + liu_zi;

        // lstYuanJueSS is cleared together with the rg lists because the eight GetNianZiSS12 calls
        // below only append to it.
        lstGanSS_rg1.clear();
        lstGanSS_rg2.clear();
        lstGanSS_rg3.clear();
        lstGanSS_rg4.clear();
        lstYuanJueSS.clear();

        // Both lstZi and lstGanZi receive the pillar, so branch tests search its two characters
        // while 学堂 and 词馆 compare the pillar itself. With day stem 甲 and 流年 庚寅, lstGanSS_rg2 gets
        // 福星贵人 and 十干正禄 from 寅, then 十干词馆 from the pillar.
        GetGanSS(day_gan, dayun, dayun, lstGanSS_rg1);
        GetGanSS(day_gan, liunian, liunian, lstGanSS_rg2);

        // 流年支查原局（天干先换成对应地支）
        GetNianZiSS12(liu_zi, GanToZi(year_gan), lstYuanJueSS);
        // Each chart character, stem or branch, goes through GanToZi so that all eight can be
        // placed in the twelve-branch cycle; branches pass through unchanged. With 流年 子, a year
        // stem 癸 becomes 子 and adds 太岁, while a year branch 寅 adds 丧门.
        GetNianZiSS12(liu_zi, GanToZi(year_zhi), lstYuanJueSS);
        GetNianZiSS12(liu_zi, GanToZi(month_gan), lstYuanJueSS);
        GetNianZiSS12(liu_zi, GanToZi(month_zhi), lstYuanJueSS);
        GetNianZiSS12(liu_zi, GanToZi(day_gan), lstYuanJueSS);
        GetNianZiSS12(liu_zi, GanToZi(day_zhi), lstYuanJueSS);
        GetNianZiSS12(liu_zi, GanToZi(shi_gan), lstYuanJueSS);
        GetNianZiSS12(liu_zi, GanToZi(shi_zhi), lstYuanJueSS);

        // 年支查大运、流年

        lstNianZiSS1.clear();
        GetNianZiSS(year_zhi, dayun, lstNianZiSS1);
        GetNianZiSS(year_zhi, liunian, lstNianZiSS2);

        // 日支查大运、流年

        lstRiZiSS1.clear();
        // Day branch in 三合 form against 大运 and 流年. With day branch 午 and 流年 丙申, the 寅午戌 sequence
        // starts at 申, so lstRiZiSS2 gets 驿马.
        GetRiZiSS(day_zhi, dayun, lstRiZiSS1);
        GetRiZiSS(day_zhi, liunian, lstRiZiSS2);

        // 年支再按三合局查大运、流年

        lstNianZiSS1.clear();
        // Both lists are cleared and refilled here, so the labels appended to them by the earlier
        // GetNianZiSS calls do not survive. Afterwards each list holds its GetNianZiSS labels
        // followed by its GetRiZiSS labels.
        lstNianZiSS2.clear();
        GetNianZiSS(year_zhi, dayun, lstNianZiSS1);
        GetRiZiSS(year_zhi, dayun, lstNianZiSS1);
        GetNianZiSS(year_zhi, liunian, lstNianZiSS2);
        GetRiZiSS(year_zhi, liunian, lstNianZiSS2);


    }

    /**
     * Returns a fixed branch for each of the ten stems, such as 甲 to 寅, 戊 to 戌 and 癸 to 子, and
     * returns any other string unchanged, so a branch passes through as itself. A null argument
     * throws NullPointerException at the first equals.
     */
    private String GanToZi(String gan)
    {
        // The chain is else-if, so at most one replacement happens, and a replaced value is never
        // tested against the later stems.
        if (gan.equals("甲"))
            gan = "寅";
        else if (gan.equals("乙"))
            gan = "卯";
        else if (gan.equals("丙"))
            gan = "巳";
        else if (gan.equals("丁"))
            gan = "午";
        else if (gan.equals("戊"))
            gan = "戌";
        else if (gan.equals("己"))
            gan = "丑";
        else if (gan.equals("庚"))
            gan = "申";
        else if (gan.equals("辛"))
            gan = "酉";
        else if (gan.equals("壬"))
            gan = "亥";
        else if (gan.equals("癸"))
            gan = "子";
        return gan;
    }

    /**
     * Appends the labels for one reference stem gan. lstZi is searched for branch characters and
     * lstGanZi for whole pillar names, both with String.indexOf, so callers may pass either one
     * branch or a two-character pillar as lstZi. The stems are tested in separate if blocks, but
     * at most one can equal gan, and an unknown stem adds nothing. Within a block each label is
     * tested once, so a call never adds the same label twice, though one branch can raise several
     * labels.
     */
    private void GetGanSS(String gan, String lstZi, String lstGanZi, ArrayList<String> lst) {

        // For 甲 a single branch can yield several labels: 巳 adds 天厨贵人 and 文昌贵人, 寅 adds 福星贵人 and
        // 十干正禄, and 午 adds 太极贵人 and 红艳煞.
        if (gan.equals("甲")) {
            // 查天乙贵人
            if (lstZi.indexOf("丑") >= 0 || lstZi.indexOf("未") >= 0)
                lst.add("天乙贵人");

            // 查天官贵人
            if (lstZi.indexOf("未") >= 0)
                lst.add("天官贵人");

            // 查福星贵人
            if (lstZi.indexOf("寅") >= 0)
                lst.add("福星贵人");

            // 天厨贵人
            if (lstZi.indexOf("巳") >= 0)
                lst.add("天厨贵人");

            // 文昌贵人
            if (lstZi.indexOf("巳") >= 0)
                lst.add("文昌贵人");

            // 天福贵人
            if (lstZi.indexOf("酉") >= 0)
                lst.add("天福贵人");

            // 太极贵人
            if (lstZi.indexOf("子") >= 0 || lstZi.indexOf("午") >= 0)
                lst.add("太极贵人");

            // 十干正禄、羊刃
            if (lstZi.indexOf("寅") >= 0)
                lst.add("十干正禄");
            // In every stem block the 羊刃 branch is the one right after the 正禄 branch in the
            // twelve-branch cycle, here 寅 then 卯.
            if (lstZi.indexOf("卯") >= 0)
                lst.add("十干羊刃");

            // 十干学堂
            if (lstGanZi.indexOf("己亥") >= 0)
                lst.add("十干学堂");

            // 十干词馆
            if (lstGanZi.indexOf("庚寅") >= 0)
                lst.add("十干词馆");

            // 十干沐浴
            if (lstZi.indexOf("子") >= 0)
                lst.add("十干沐浴");

            // 红艳煞
            if (lstZi.indexOf("午") >= 0 || lstZi.indexOf("申") >= 0)
                lst.add("红艳煞");

            // 流霞煞
            if (lstZi.indexOf("酉") >= 0)
                lst.add("流霞煞");

            // 金舆禄
            if (lstZi.indexOf("辰") >= 0)
                lst.add("金舆禄");

        }

        // For 乙, branch 午 alone raises four labels: 天厨贵人, 文昌贵人, 太极贵人 and 红艳煞. A pillar 辛卯 gives
        // 十干正禄 from 卯 and then 十干词馆 from the pillar test.
        if (gan.equals("乙")) {
            // 查天乙贵人
            if (lstZi.indexOf("子") >= 0 || lstZi.indexOf("申") >= 0)
                lst.add("天乙贵人");

            // 查天官贵人
            if (lstZi.indexOf("辰") >= 0)
                lst.add("天官贵人");

            // 查福星贵人
            if (lstZi.indexOf("丑") >= 0 || lstZi.indexOf("亥") >= 0)
                lst.add("福星贵人");

            // 天厨贵人
            if (lstZi.indexOf("午") >= 0)
                lst.add("天厨贵人");

            // 文昌贵人
            if (lstZi.indexOf("午") >= 0)
                lst.add("文昌贵人");

            // 天福贵人
            if (lstZi.indexOf("申") >= 0)
                lst.add("天福贵人");

            // 太极贵人
            if (lstZi.indexOf("子") >= 0 || lstZi.indexOf("午") >= 0)
                lst.add("太极贵人");

            // 十干正禄、羊刃
            if (lstZi.indexOf("卯") >= 0)
                lst.add("十干正禄");
            if (lstZi.indexOf("辰") >= 0)
                lst.add("十干羊刃");

            // 十干学堂
            if (lstGanZi.indexOf("己亥") >= 0)
                lst.add("十干学堂");

            // 十干词馆
            if (lstGanZi.indexOf("辛卯") >= 0)
                lst.add("十干词馆");

            // 十干沐浴
            if (lstZi.indexOf("巳") >= 0)
                lst.add("十干沐浴");

            // 红艳煞
            if (lstZi.indexOf("午") >= 0 || lstZi.indexOf("申") >= 0)
                lst.add("红艳煞");

            // 流霞煞
            if (lstZi.indexOf("戌") >= 0)
                lst.add("流霞煞");

            // 金舆禄
            if (lstZi.indexOf("巳") >= 0)
                lst.add("金舆禄");

        }

        // For 丙, branch 巳 adds 天官贵人, 天厨贵人 and 十干正禄, while 文昌贵人 sits on 申. 丙 and 丁 share the 天乙贵人
        // pair 亥 and 酉 and the 学堂 pillar 丙寅.
        if (gan.equals("丙")) {
            // 查天乙贵人
            if (lstZi.indexOf("亥") >= 0 || lstZi.indexOf("酉") >= 0)
                lst.add("天乙贵人");

            // 查天官贵人
            if (lstZi.indexOf("巳") >= 0)
                lst.add("天官贵人");

            // 查福星贵人
            if (lstZi.indexOf("子") >= 0 || lstZi.indexOf("戌") >= 0)
                lst.add("福星贵人");

            // 天厨贵人
            if (lstZi.indexOf("巳") >= 0)
                lst.add("天厨贵人");

            // 文昌贵人
            if (lstZi.indexOf("申") >= 0)
                lst.add("文昌贵人");

            // 天福贵人
            if (lstZi.indexOf("子") >= 0)
                lst.add("天福贵人");

            // 太极贵人
            if (lstZi.indexOf("卯") >= 0 || lstZi.indexOf("酉") >= 0)
                lst.add("太极贵人");

            // 十干正禄、羊刃
            if (lstZi.indexOf("巳") >= 0)
                lst.add("十干正禄");
            if (lstZi.indexOf("午") >= 0)
                lst.add("十干羊刃");

            // 十干学堂
            if (lstGanZi.indexOf("丙寅") >= 0)
                lst.add("十干学堂");

            // 十干词馆
            if (lstGanZi.indexOf("乙巳") >= 0)
                lst.add("十干词馆");

            // 十干沐浴
            if (lstZi.indexOf("卯") >= 0)
                lst.add("十干沐浴");

            // 红艳煞
            if (lstZi.indexOf("寅") >= 0)
                lst.add("红艳煞");

            // 流霞煞
            if (lstZi.indexOf("未") >= 0)
                lst.add("流霞煞");

            // 金舆禄
            if (lstZi.indexOf("未") >= 0)
                lst.add("金舆禄");
        }

        // For 丁, branch 酉 alone adds five labels: 天乙贵人, 天官贵人, 福星贵人, 文昌贵人 and 太极贵人. Branch 申 adds
        // 十干沐浴, 流霞煞 and 金舆禄.
        if (gan.equals("丁")) {
            // 查天乙贵人
            if (lstZi.indexOf("亥") >= 0 || lstZi.indexOf("酉") >= 0)
                lst.add("天乙贵人");

            // 查天官贵人
            if (lstZi.indexOf("酉") >= 0)
                lst.add("天官贵人");

            // 查福星贵人
            if (lstZi.indexOf("酉") >= 0)
                lst.add("福星贵人");

            // 天厨贵人
            if (lstZi.indexOf("午") >= 0)
                lst.add("天厨贵人");

            // 文昌贵人
            if (lstZi.indexOf("酉") >= 0)
                lst.add("文昌贵人");

            // 天福贵人
            if (lstZi.indexOf("亥") >= 0)
                lst.add("天福贵人");

            // 太极贵人
            if (lstZi.indexOf("卯") >= 0 || lstZi.indexOf("酉") >= 0)
                lst.add("太极贵人");

            // 十干正禄、羊刃
            if (lstZi.indexOf("午") >= 0)
                lst.add("十干正禄");
            if (lstZi.indexOf("未") >= 0)
                lst.add("十干羊刃");

            // 十干学堂
            if (lstGanZi.indexOf("丙寅") >= 0)
                lst.add("十干学堂");

            // 十干词馆
            if (lstGanZi.indexOf("戊午") >= 0)
                lst.add("十干词馆");

            // 十干沐浴
            if (lstZi.indexOf("申") >= 0)
                lst.add("十干沐浴");

            // 红艳煞
            if (lstZi.indexOf("未") >= 0)
                lst.add("红艳煞");

            // 流霞煞
            if (lstZi.indexOf("申") >= 0)
                lst.add("流霞煞");

            // 金舆禄
            if (lstZi.indexOf("申") >= 0)
                lst.add("金舆禄");

        }

        // For 戊 the 太极贵人 test accepts any of the four branches 辰, 戌, 丑 and 未, so a 未 branch adds
        // 天乙贵人, 太极贵人 and 金舆禄. 申 adds 福星贵人, 天厨贵人 and 文昌贵人.
        if (gan.equals("戊")) {
            // 查天乙贵人
            if (lstZi.indexOf("丑") >= 0 || lstZi.indexOf("未") >= 0)
                lst.add("天乙贵人");

            // 查天官贵人
            if (lstZi.indexOf("戌") >= 0)
                lst.add("天官贵人");

            // 查福星贵人
            if (lstZi.indexOf("申") >= 0)
                lst.add("福星贵人");

            // 天厨贵人
            if (lstZi.indexOf("申") >= 0)
                lst.add("天厨贵人");

            // 文昌贵人
            if (lstZi.indexOf("申") >= 0)
                lst.add("文昌贵人");

            // 天福贵人
            if (lstZi.indexOf("卯") >= 0)
                lst.add("天福贵人");

            // 太极贵人
            if (lstZi.indexOf("辰") >= 0 || lstZi.indexOf("戌") >= 0 || lstZi.indexOf("丑") >= 0
                    || lstZi.indexOf("未") >= 0)
                lst.add("太极贵人");

            // 十干正禄、羊刃
            if (lstZi.indexOf("巳") >= 0)
                lst.add("十干正禄");
            // 戊 shares its 正禄 and 羊刃 branches, 巳 and 午, with 丙.
            if (lstZi.indexOf("午") >= 0)
                lst.add("十干羊刃");

            // 十干学堂
            if (lstGanZi.indexOf("戊申") >= 0)
                lst.add("十干学堂");

            // 十干词馆
            if (lstGanZi.indexOf("丁巳") >= 0)
                lst.add("十干词馆");

            // 十干沐浴
            if (lstZi.indexOf("卯") >= 0)
                lst.add("十干沐浴");

            // 红艳煞
            if (lstZi.indexOf("辰") >= 0)
                lst.add("红艳煞");

            // 流霞煞
            if (lstZi.indexOf("巳") >= 0)
                lst.add("流霞煞");

            // 金舆禄
            if (lstZi.indexOf("未") >= 0)
                lst.add("金舆禄");

        }

        // For 己, branch 未 adds 福星贵人, 太极贵人 and 十干羊刃, and 申 adds 天乙贵人, 十干沐浴 and 金舆禄.
        if (gan.equals("己")) {
            // 查天乙贵人
            if (lstZi.indexOf("子") >= 0 || lstZi.indexOf("申") >= 0)
                lst.add("天乙贵人");

            // 查天官贵人
            if (lstZi.indexOf("卯") >= 0)
                lst.add("天官贵人");

            // 查福星贵人
            if (lstZi.indexOf("未") >= 0)
                lst.add("福星贵人");

            // 天厨贵人
            if (lstZi.indexOf("酉") >= 0)
                lst.add("天厨贵人");

            // 文昌贵人
            if (lstZi.indexOf("酉") >= 0)
                lst.add("文昌贵人");

            // 天福贵人
            if (lstZi.indexOf("寅") >= 0)
                lst.add("天福贵人");

            // 太极贵人
            if (lstZi.indexOf("辰") >= 0 || lstZi.indexOf("戌") >= 0 || lstZi.indexOf("丑") >= 0
                    || lstZi.indexOf("未") >= 0)
                lst.add("太极贵人");

            // 十干正禄、羊刃
            if (lstZi.indexOf("午") >= 0)
                lst.add("十干正禄");
            // 己 has 正禄 on 午 and 羊刃 on 未, the same pair as 丁, and the same 学堂 pillar 戊申 as 戊.
            if (lstZi.indexOf("未") >= 0)
                lst.add("十干羊刃");

            // 十干学堂
            if (lstGanZi.indexOf("戊申") >= 0)
                lst.add("十干学堂");

            // 十干词馆
            if (lstGanZi.indexOf("庚午") >= 0)
                lst.add("十干词馆");

            // 十干沐浴
            if (lstZi.indexOf("申") >= 0)
                lst.add("十干沐浴");

            // 红艳煞
            if (lstZi.indexOf("辰") >= 0)
                lst.add("红艳煞");

            // 流霞煞
            if (lstZi.indexOf("午") >= 0)
                lst.add("流霞煞");

            // 金舆禄
            if (lstZi.indexOf("申") >= 0)
                lst.add("金舆禄");

        }

        // For 庚, branch 亥 adds 天官贵人, 天厨贵人, 文昌贵人 and 太极贵人. 庚 and 辛 share the 天乙贵人 pair 午 and 寅, the
        // 太极贵人 pair 寅 and 亥, and the 学堂 pillar 辛巳.
        if (gan.equals("庚")) {
            // 查天乙贵人
            if (lstZi.indexOf("午") >= 0 || lstZi.indexOf("寅") >= 0)
                lst.add("天乙贵人");

            // 查天官贵人
            if (lstZi.indexOf("亥") >= 0)
                lst.add("天官贵人");

            // 查福星贵人
            if (lstZi.indexOf("午") >= 0)
                lst.add("福星贵人");

            // 天厨贵人
            if (lstZi.indexOf("亥") >= 0)
                lst.add("天厨贵人");

            // 文昌贵人
            if (lstZi.indexOf("亥") >= 0)
                lst.add("文昌贵人");

            // 天福贵人
            if (lstZi.indexOf("午") >= 0)
                lst.add("天福贵人");

            // 太极贵人
            if (lstZi.indexOf("寅") >= 0 || lstZi.indexOf("亥") >= 0)
                lst.add("太极贵人");

            // 十干正禄、羊刃
            if (lstZi.indexOf("申") >= 0)
                lst.add("十干正禄");
            if (lstZi.indexOf("酉") >= 0)
                lst.add("十干羊刃");

            // 十干学堂
            if (lstGanZi.indexOf("辛巳") >= 0)
                lst.add("十干学堂");

            // 十干词馆
            if (lstGanZi.indexOf("壬申") >= 0)
                lst.add("十干词馆");

            // 十干沐浴
            if (lstZi.indexOf("午") >= 0)
                lst.add("十干沐浴");

            // 红艳煞
            if (lstZi.indexOf("戌") >= 0)
                lst.add("红艳煞");

            // 流霞煞
            if (lstZi.indexOf("辰") >= 0)
                lst.add("流霞煞");

            // 金舆禄
            if (lstZi.indexOf("戌") >= 0)
                lst.add("金舆禄");

        }

        // For 辛, branch 子 adds 天厨贵人 and 文昌贵人, 巳 adds 福星贵人 and 天福贵人, 酉 adds 十干正禄 and 红艳煞, and 亥
        // adds 太极贵人, 十干沐浴 and 金舆禄.
        if (gan.equals("辛")) {
            // 查天乙贵人
            if (lstZi.indexOf("午") >= 0 || lstZi.indexOf("寅") >= 0)
                lst.add("天乙贵人");

            // 查天官贵人
            if (lstZi.indexOf("申") >= 0)
                lst.add("天官贵人");

            // 查福星贵人
            if (lstZi.indexOf("巳") >= 0)
                lst.add("福星贵人");

            // 天厨贵人
            if (lstZi.indexOf("子") >= 0)
                lst.add("天厨贵人");

            // 文昌贵人
            if (lstZi.indexOf("子") >= 0)
                lst.add("文昌贵人");

            // 天福贵人
            if (lstZi.indexOf("巳") >= 0)
                lst.add("天福贵人");

            // 太极贵人
            if (lstZi.indexOf("寅") >= 0 || lstZi.indexOf("亥") >= 0)
                lst.add("太极贵人");

            // 十干正禄、羊刃
            if (lstZi.indexOf("酉") >= 0)
                lst.add("十干正禄");
            if (lstZi.indexOf("戌") >= 0)
                lst.add("十干羊刃");

            // 十干学堂
            if (lstGanZi.indexOf("辛巳") >= 0)
                lst.add("十干学堂");

            // 十干词馆
            if (lstGanZi.indexOf("癸酉") >= 0)
                lst.add("十干词馆");

            // 十干沐浴
            if (lstZi.indexOf("亥") >= 0)
                lst.add("十干沐浴");

            // 红艳煞
            if (lstZi.indexOf("酉") >= 0)
                lst.add("红艳煞");

            // 流霞煞
            if (lstZi.indexOf("卯") >= 0)
                lst.add("流霞煞");

            // 金舆禄
            if (lstZi.indexOf("亥") >= 0)
                lst.add("金舆禄");

        }

        // For 壬, branch 寅 adds 天官贵人, 天厨贵人 and 文昌贵人. 壬 and 癸 share the 天乙贵人 pair 卯 and 巳, the 太极贵人
        // pair 巳 and 申, and the 学堂 pillar 甲申.
        if (gan.equals("壬")) {
            // 查天乙贵人
            if (lstZi.indexOf("卯") >= 0 || lstZi.indexOf("巳") >= 0)
                lst.add("天乙贵人");

            // 查天官贵人
            if (lstZi.indexOf("寅") >= 0)
                lst.add("天官贵人");

            // 查福星贵人
            if (lstZi.indexOf("辰") >= 0)
                lst.add("福星贵人");

            // 天厨贵人
            if (lstZi.indexOf("寅") >= 0)
                lst.add("天厨贵人");

            // 文昌贵人
            if (lstZi.indexOf("寅") >= 0)
                lst.add("文昌贵人");

            // 天福贵人
            if (lstZi.indexOf("午") >= 0)
                lst.add("天福贵人");

            // 太极贵人
            if (lstZi.indexOf("巳") >= 0 || lstZi.indexOf("申") >= 0)
                lst.add("太极贵人");

            // 十干正禄、羊刃
            if (lstZi.indexOf("亥") >= 0)
                lst.add("十干正禄");
            // A 亥 branch gives 壬 both 十干正禄 and 流霞煞, while 子 gives 十干羊刃 and 红艳煞.
            if (lstZi.indexOf("子") >= 0)
                lst.add("十干羊刃");

            // 十干学堂
            if (lstGanZi.indexOf("甲申") >= 0)
                lst.add("十干学堂");

            // 十干词馆
            if (lstGanZi.indexOf("癸亥") >= 0)
                lst.add("十干词馆");

            // 十干沐浴
            if (lstZi.indexOf("酉") >= 0)
                lst.add("十干沐浴");

            // 红艳煞
            if (lstZi.indexOf("子") >= 0)
                lst.add("红艳煞");

            // 流霞煞
            if (lstZi.indexOf("亥") >= 0)
                lst.add("流霞煞");

            // 金舆禄
            if (lstZi.indexOf("丑") >= 0)
                lst.add("金舆禄");

        }

        // For 癸, branch 卯 adds 天乙贵人, 福星贵人, 天厨贵人 and 文昌贵人; 巳 adds 天乙贵人, 天福贵人 and 太极贵人; and 寅 adds
        // 十干沐浴, 流霞煞 and 金舆禄.
        if (gan.equals("癸")) {
            // 查天乙贵人
            if (lstZi.indexOf("卯") >= 0 || lstZi.indexOf("巳") >= 0)
                lst.add("天乙贵人");

            // 查天官贵人
            if (lstZi.indexOf("午") >= 0)
                lst.add("天官贵人");

            // 查福星贵人
            if (lstZi.indexOf("卯") >= 0)
                lst.add("福星贵人");

            // 天厨贵人
            if (lstZi.indexOf("卯") >= 0)
                lst.add("天厨贵人");

            // 文昌贵人
            if (lstZi.indexOf("卯") >= 0)
                lst.add("文昌贵人");

            // 天福贵人
            if (lstZi.indexOf("巳") >= 0)
                lst.add("天福贵人");

            // 太极贵人
            if (lstZi.indexOf("巳") >= 0 || lstZi.indexOf("申") >= 0)
                lst.add("太极贵人");

            // 十干正禄、羊刃
            if (lstZi.indexOf("子") >= 0)
                lst.add("十干正禄");
            // For 癸 a 子 branch adds only 十干正禄, and an 丑 branch adds only 十干羊刃.
            if (lstZi.indexOf("丑") >= 0)
                lst.add("十干羊刃");

            // 十干学堂
            if (lstGanZi.indexOf("甲申") >= 0)
                lst.add("十干学堂");

            // 十干词馆
            if (lstGanZi.indexOf("壬子") >= 0)
                lst.add("十干词馆");

            // 十干沐浴
            if (lstZi.indexOf("寅") >= 0)
                lst.add("十干沐浴");

            // 红艳煞
            if (lstZi.indexOf("申") >= 0)
                lst.add("红艳煞");

            // 流霞煞
            if (lstZi.indexOf("寅") >= 0)
                lst.add("流霞煞");

            // 金舆禄
            if (lstZi.indexOf("寅") >= 0)
                lst.add("金舆禄");

        }

    }

    // 以支为太岁，按十二支顺序查岁前十二神
    private void GetNianZiSS12(String zi, String lstZi, ArrayList<String> lst) {
        // Each branch block assigns a sequence that starts at that branch and runs forward around
        // the twelve-branch cycle, so charAt(k) is the branch k places after zi, and the k-th
        // label is fixed. For zi 辰: 辰 gives 太岁, 巳 青龙, 戌 大耗, 丑 贵人 and 卯 病符. The char overload of
        // indexOf is used, so each test is a single-character search in lstZi.
        String str_yima = "子丑寅卯辰巳午未申酉戌亥";
        // Only the block whose branch equals zi runs, but every assignment to str_yima runs
        // regardless, so each assignment has to stay directly before its own if. An input outside
        // the twelve branches adds nothing.
        if (zi.equals("子")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }

        // For 丑 the sequence begins at 丑 and wraps to 子 at the end, so a chart stem 癸, which
        // GanToZi turns into 子, gives 病符.
        str_yima = "丑寅卯辰巳午未申酉戌亥子";
        if (zi.equals("丑")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }

        // For 寅, position 6 is 申, which adds 大耗. Because the cycle has twelve entries, position 6
        // is always the branch opposite zi.
        str_yima = "寅卯辰巳午未申酉戌亥子丑";
        if (zi.equals("寅")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }

        str_yima = "卯辰巳午未申酉戌亥子丑寅";
        if (zi.equals("卯")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }

        str_yima = "辰巳午未申酉戌亥子丑寅卯";
        if (zi.equals("辰")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }

        str_yima = "巳午未申酉戌亥子丑寅卯辰";
        if (zi.equals("巳")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }

        // For 午, an input of 子 lands on position 6 and adds 大耗, while an input of 午 itself adds
        // 太岁.
        str_yima = "午未申酉戌亥子丑寅卯辰巳";
        if (zi.equals("午")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }

        str_yima = "未申酉戌亥子丑寅卯辰巳午";
        if (zi.equals("未")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }

        str_yima = "申酉戌亥子丑寅卯辰巳午未";
        if (zi.equals("申")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }

        str_yima = "酉戌亥子丑寅卯辰巳午未申";
        if (zi.equals("酉")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }

        str_yima = "戌亥子丑寅卯辰巳午未申酉";
        if (zi.equals("戌")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }

        // The last block starts at 亥 and continues through 子 to 戌, completing the twelve
        // rotations.
        str_yima = "亥子丑寅卯辰巳午未申酉戌";
        if (zi.equals("亥")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

        }
    }


    /**
     * Uses the same twelve-position cycle and labels as GetNianZiSS12, then adds 孤辰 and 寡宿 tests
     * chosen by zi's group of three: 亥子丑 use 寅 and 戌, 寅卯辰 use 巳 and 丑, 巳午未 use 申 and 辰, and 申酉戌
     * use 亥 and 未. lstZi may be a branch or a two-character pillar; a stem never matches, so a
     * pillar behaves like its branch.
     */
    private void GetNianZiSS(String zi, String lstZi, ArrayList<String> lst) {
        String str_yima = "子丑寅卯辰巳午未申酉戌亥";
        if (zi.equals("子")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("寅")>=0)
                lst.add("孤辰");
            // One branch can add two labels here: for year 子, a pillar ending in 戌 gives 吊客 from
            // the cycle and then 寡宿.
            if (lstZi.indexOf("戌")>=0)
                lst.add("寡宿");

        }

        str_yima = "丑寅卯辰巳午未申酉戌亥子";
        if (zi.equals("丑")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("寅")>=0)
                lst.add("孤辰");
            // For 丑, 寅 gives 青龙 and 孤辰, and 戌 gives 贵人 and 寡宿.
            if (lstZi.indexOf("戌")>=0)
                lst.add("寡宿");

        }

        str_yima = "寅卯辰巳午未申酉戌亥子丑";
        if (zi.equals("寅")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("巳")>=0)
                lst.add("孤辰");
            // For 寅, 巳 gives 六合 and 孤辰, and 丑 at the last position gives 病符 and 寡宿.
            if (lstZi.indexOf("丑")>=0)
                lst.add("寡宿");

        }

        str_yima = "卯辰巳午未申酉戌亥子丑寅";
        if (zi.equals("卯")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("巳")>=0)
                lst.add("孤辰");
            // For 卯, 巳 sits at position 2 and gives 丧门 and 孤辰, and 丑 at position 10 gives 吊客 and
            // 寡宿.
            if (lstZi.indexOf("丑")>=0)
                lst.add("寡宿");

        }

        str_yima = "辰巳午未申酉戌亥子丑寅卯";
        if (zi.equals("辰")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("巳")>=0)
                lst.add("孤辰");
            // For 辰, 巳 gives 青龙 and 孤辰, and 丑 at position 9 gives 贵人 and 寡宿.
            if (lstZi.indexOf("丑")>=0)
                lst.add("寡宿");

        }

        str_yima = "巳午未申酉戌亥子丑寅卯辰";
        if (zi.equals("巳")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("申")>=0)
                lst.add("孤辰");
            // For 巳, 申 gives 六合 and 孤辰, and 辰 gives 病符 and 寡宿.
            if (lstZi.indexOf("辰")>=0)
                lst.add("寡宿");

        }

        str_yima = "午未申酉戌亥子丑寅卯辰巳";
        if (zi.equals("午")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("申")>=0)
                lst.add("孤辰");
            if (lstZi.indexOf("辰")>=0)
                lst.add("寡宿");

        }

        str_yima = "未申酉戌亥子丑寅卯辰巳午";
        if (zi.equals("未")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("申")>=0)
                lst.add("孤辰");
            // For 未, 申 gives 青龙 and 孤辰, and 辰 gives 贵人 and 寡宿.
            if (lstZi.indexOf("辰")>=0)
                lst.add("寡宿");

        }

        str_yima = "申酉戌亥子丑寅卯辰巳午未";
        if (zi.equals("申")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("亥")>=0)
                lst.add("孤辰");
            // For 申, 亥 gives 六合 and 孤辰, and 未 gives 病符 and 寡宿.
            if (lstZi.indexOf("未")>=0)
                lst.add("寡宿");

        }

        str_yima = "酉戌亥子丑寅卯辰巳午未申";
        if (zi.equals("酉")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("亥")>=0)
                lst.add("孤辰");
            if (lstZi.indexOf("未")>=0)
                lst.add("寡宿");

        }

        str_yima = "戌亥子丑寅卯辰巳午未申酉";
        if (zi.equals("戌")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("亥")>=0)
                lst.add("孤辰");
            if (lstZi.indexOf("未")>=0)
                lst.add("寡宿");

        }

        str_yima = "亥子丑寅卯辰巳午未申酉戌";
        if (zi.equals("亥")) {
            // 查太岁
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("太岁");
            // 查青龙
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("青龙");
            // 查丧门
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("丧门");
            // 查六合
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("六合");
            // 查官符
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("官符");
            // 查小耗
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("小耗");
            // 查大耗
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("大耗");
            // 查朱雀
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("朱雀");
            // 查白虎
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("白虎");
            // 查贵人
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("贵人");
            // 查吊客
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("吊客");
            // 查病符
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("病符");

            // 查孤辰寡宿

            if (lstZi.indexOf("寅")>=0)
                lst.add("孤辰");
            // For 亥, 寅 gives 六合 and 孤辰, and 戌 gives 病符 and 寡宿.
            if (lstZi.indexOf("戌")>=0)
                lst.add("寡宿");

        }
    }

    /**
     *
     * @param zi 月支
     * @param lstZi 待查的干支
     * @param lst 神煞结果
     */
    private void GetYueZiSS(String zi, String lstZi, ArrayList<String> lst)
    {
        // 查天德
        // 查月德
        // 查天德合
        // 查月德合
        // 查天医星

        if (zi.equals("寅")) {
            // Twelve month blocks test five labels each, and only the block equal to zi runs. 月德星
            // follows the month's 三合 group: 寅午戌 use 丙, 申子辰 壬, 亥卯未 甲 and 巳酉丑 庚, and each 月德合 is the
            // stem paired with it: 辛, 丁, 己 or 乙. With month 寅, a target pillar 丁丑 adds 天德星 and
            // 天医星.
            if (lstZi.indexOf("丁") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("壬") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("丙") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("辛") >= 0)
                lst.add("月德合");
            // 天医星 is always the branch just before the month branch, here 丑 before 寅, and the same
            // holds in all twelve blocks.
            if (lstZi.indexOf("丑") >= 0)
                lst.add("天医星");
        }
        if (zi.equals("卯")) {
            // In months 卯, 午, 酉 and 子 the 天德 and 天德合 entries are branches rather than stems, which
            // is why callers pass the whole pillar as lstZi.
            if (lstZi.indexOf("申") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("巳") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("甲") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("己") >= 0)
                lst.add("月德合");
            if (lstZi.indexOf("寅") >= 0)
                lst.add("天医星");
        }
        if (zi.equals("辰")) {
            // In months 辰, 未, 戌 and 丑 the 天德 and 月德 tests name the same stem, as do the two 合
            // tests, so a matching target always gets both labels together. For month 辰, a 壬 stem
            // adds 天德星 and 月德星.
            if (lstZi.indexOf("壬") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("丁") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("壬") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("丁") >= 0)
                lst.add("月德合");
            if (lstZi.indexOf("卯") >= 0)
                lst.add("天医星");
        }
        if (zi.equals("巳")) {
            if (lstZi.indexOf("辛") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("丙") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("庚") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("乙") >= 0)
                lst.add("月德合");
            if (lstZi.indexOf("辰") >= 0)
                lst.add("天医星");
        }
        if (zi.equals("午")) {
            // For month 午, a target such as 乙亥 gets only 天德星, from its branch.
            if (lstZi.indexOf("亥") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("寅") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("丙") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("辛") >= 0)
                lst.add("月德合");
            if (lstZi.indexOf("巳") >= 0)
                lst.add("天医星");
        }
        if (zi.equals("未")) {
            if (lstZi.indexOf("甲") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("己") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("甲") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("己") >= 0)
                lst.add("月德合");
            if (lstZi.indexOf("午") >= 0)
                lst.add("天医星");
        }
        if (zi.equals("申")) {
            // For month 申 the 天德 pair is 癸 and 戊 while the 月德 pair is 壬 and 丁, so no single stem
            // raises both labels.
            if (lstZi.indexOf("癸") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("戊") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("壬") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("丁") >= 0)
                lst.add("月德合");
            if (lstZi.indexOf("未") >= 0)
                lst.add("天医星");
        }
        if (zi.equals("酉")) {
            if (lstZi.indexOf("寅") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("亥") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("庚") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("乙") >= 0)
                lst.add("月德合");
            if (lstZi.indexOf("申") >= 0)
                lst.add("天医星");
        }
        if (zi.equals("戌")) {
            if (lstZi.indexOf("丙") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("辛") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("丙") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("辛") >= 0)
                lst.add("月德合");
            if (lstZi.indexOf("酉") >= 0)
                lst.add("天医星");
        }
        if (zi.equals("亥")) {
            if (lstZi.indexOf("乙") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("庚") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("甲") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("己") >= 0)
                lst.add("月德合");
            if (lstZi.indexOf("戌") >= 0)
                lst.add("天医星");
        }
        if (zi.equals("子")) {
            // For month 子, a 巳 branch adds 天德星 and a 亥 branch adds 天医星.
            if (lstZi.indexOf("巳") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("申") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("壬") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("丁") >= 0)
                lst.add("月德合");
            if (lstZi.indexOf("亥") >= 0)
                lst.add("天医星");
        }
        if (zi.equals("丑")) {
            if (lstZi.indexOf("庚") >= 0)
                lst.add("天德星");
            if (lstZi.indexOf("乙") >= 0)
                lst.add("天德合");
            if (lstZi.indexOf("庚") >= 0)
                lst.add("月德星");
            if (lstZi.indexOf("乙") >= 0)
                lst.add("月德合");
            if (lstZi.indexOf("子") >= 0)
                lst.add("天医星");
        }

    }

    // 按三合局查驿马、桃花等十二神煞
    private void GetRiZiSS(String zi, String lstZi, ArrayList<String> lst)
    {
        // Twelve labels are read off a sequence chosen by zi's 三合 group. The four groups 申子辰, 巳酉丑,
        // 寅午戌 and 亥卯未 cover all twelve branches without overlap, so exactly one block runs for a
        // valid branch and none runs for anything else. Each sequence starts at the group's 驿马
        // branch, stepping back three places from group to group: 寅, 亥, 申, 巳.
        String str_yima = "寅卯辰巳午未申酉戌亥子丑";
        // In this group 驿马 is 寅, 桃花 酉, 华盖 辰 and 将星 子. 将星 at position 10 is always the group's 子,
        // 午, 卯 or 酉 member, and 华盖 at position 2 its 辰, 戌, 丑 or 未 member.
        if (zi.equals("子") || zi.equals("辰") || zi.equals("申")) {
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("驿马");
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("六害");
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("华盖");
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("劫杀");
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("灾煞");
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("天煞");
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("指背");
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("桃花");
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("月杀");
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("亡神");
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("将星");
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("攀鞍");
        }

        // The sequence runs from 亥: 驿马 亥, 桃花 午, 将星 酉, 华盖 丑. A day branch 酉 against 午 therefore
        // gives 桃花.
        str_yima = "亥子丑寅卯辰巳午未申酉戌";
        if (zi.equals("丑") || zi.equals("巳") || zi.equals("酉")) {
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("驿马");
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("六害");
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("华盖");
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("劫杀");
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("灾煞");
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("天煞");
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("指背");
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("桃花");
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("月杀");
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("亡神");
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("将星");
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("攀鞍");
        }

        // The sequence runs from 申: 驿马 申, 桃花 卯, 将星 午, 华盖 戌. A day branch 寅 against a pillar 甲子
        // gives 灾煞, since 子 is position 4.
        str_yima = "申酉戌亥子丑寅卯辰巳午未";
        if (zi.equals("寅") || zi.equals("午") || zi.equals("戌")) {
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("驿马");
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("六害");
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("华盖");
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("劫杀");
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("灾煞");
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("天煞");
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("指背");
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("桃花");
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("月杀");
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("亡神");
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("将星");
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("攀鞍");
        }

        // The sequence runs from 巳: 驿马 巳, 桃花 子, 将星 卯, 华盖 未.
        str_yima = "巳午未申酉戌亥子丑寅卯辰";
        if (zi.equals("卯") || zi.equals("亥") || zi.equals("未")) {
            if (lstZi.indexOf(str_yima.charAt(0)) >= 0)
                lst.add("驿马");
            if (lstZi.indexOf(str_yima.charAt(1)) >= 0)
                lst.add("六害");
            if (lstZi.indexOf(str_yima.charAt(2)) >= 0)
                lst.add("华盖");
            if (lstZi.indexOf(str_yima.charAt(3)) >= 0)
                lst.add("劫杀");
            if (lstZi.indexOf(str_yima.charAt(4)) >= 0)
                lst.add("灾煞");
            if (lstZi.indexOf(str_yima.charAt(5)) >= 0)
                lst.add("天煞");
            if (lstZi.indexOf(str_yima.charAt(6)) >= 0)
                lst.add("指背");
            if (lstZi.indexOf(str_yima.charAt(7)) >= 0)
                lst.add("桃花");
            if (lstZi.indexOf(str_yima.charAt(8)) >= 0)
                lst.add("月杀");
            if (lstZi.indexOf(str_yima.charAt(9)) >= 0)
                lst.add("亡神");
            if (lstZi.indexOf(str_yima.charAt(10)) >= 0)
                lst.add("将星");
            if (lstZi.indexOf(str_yima.charAt(11)) >= 0)
                lst.add("攀鞍");
        }
    }

    /**
     * Each table is a run of two-character pillars, and rz is stem then branch. The tables
     * alternate stem and branch and no stem equals a branch, so a match can only start on a pillar
     * boundary, and indexOf acts as a membership test. The nine tests are independent: 庚辰 gets 十灵,
     * 十恶十败 and 魁罡, and 戊午 gets 十灵, 孤鸾, 九丑 and 六秀.
     */
    private void GetRiZhuSS(String rz, ArrayList<String> lst)
    {
        if ("甲辰乙亥丙寅丁酉戊午庚辰辛亥壬寅癸未".indexOf(rz)>=0)
            lst.add("十灵");

        if ("乙巳丁巳辛亥戊申戊午甲寅壬子".indexOf(rz)>=0)
            lst.add("孤鸾");

        if ("甲辰乙巳壬申丙申丁亥庚辰戊戌癸亥辛巳己丑".indexOf(rz)>=0)
            lst.add("十恶十败");

        // 九丑 pairs 戊, 壬, 乙, 己 and 辛 with the branches 子/午 or 卯/酉. 辛卯 and 辛酉 also appear in the 阳错
        // table, so they carry both labels.
        if ("戊子戊午壬子壬午乙卯乙酉己卯己酉辛卯辛酉".indexOf(rz)>=0)
            lst.add("九丑");

        if ("甲寅乙卯丁未戊戌己未庚申辛酉癸丑".indexOf(rz)>=0)
            lst.add("八专");

        // 魁罡 matches four pillars; a 戊戌 day pillar also matches 十恶十败 and 八专, so it gets three
        // labels.
        if ("壬辰戊戌庚戌庚辰".indexOf(rz)>=0)
            lst.add("魁罡");

        if ("丙子丙午戊寅戊申壬戌壬辰".indexOf(rz)>=0)
            lst.add("阴差");

        if ("丁丑丁未癸亥癸巳辛卯辛酉".indexOf(rz)>=0)
            lst.add("阳错");

        // 六秀 overlaps other tables; for example, 丁未 is also in 八专 and 阳错, and 戊午 is in 十灵, 孤鸾 and
        // 九丑.
        if ("丙午丁未戊子戊午己丑己未".indexOf(rz)>=0)
            lst.add("六秀");


    }

    /**
     * Five tables compare the whole month pillar, with the same pillar-boundary reasoning as
     * GetRiZhuSS. The 四废日 test then uses the month branch, charAt(1), to pick a season and
     * compares the day pillar with that season's two pillars. The seasons are disjoint, so the
     * else-if chain adds 四废日 at most once. Example: month 丙午 adds 天转, and with day 壬子 the 巳午未
     * season adds 四废日.
     */
    private void GetJiSS(String yuezhu, String rizhu, ArrayList<String> lst)
    {
        // 三丘 and 五墓 use the same four stems 乙, 丙, 辛 and 壬, with each 五墓 branch opposite the 三丘
        // branch for that stem, such as 乙丑 against 乙未.
        if ("乙丑丙辰辛未壬戌".indexOf(yuezhu)>=0)
            lst.add("三丘");

        if ("乙未丙戌辛丑壬辰".indexOf(yuezhu)>=0)
            lst.add("五墓");

        if ("乙卯丙午辛酉壬子".indexOf(yuezhu)>=0)
            lst.add("天转");

        if ("辛卯戊午癸酉丙子".indexOf(yuezhu)>=0)
            lst.add("地转");

        // The five month-pillar tables share no pillar, so at most one of these five labels is
        // added before the 四废日 test.
        if ("戊寅甲午戊申甲子".indexOf(yuezhu)>=0)
            lst.add("天赦");

        // 按月支所在季节对照日柱查四废日
        if ("寅卯辰".indexOf(yuezhu.charAt(1))>=0 &&
                "庚申辛酉".indexOf(rizhu)>=0)
            lst.add("四废日");
        else if ("巳午未".indexOf(yuezhu.charAt(1))>=0 &&
                "壬子癸亥".indexOf(rizhu)>=0)
            lst.add("四废日");
        else if ("申酉戌".indexOf(yuezhu.charAt(1))>=0 &&
                "甲寅乙卯".indexOf(rizhu)>=0)
            lst.add("四废日");
        else if ("亥子丑".indexOf(yuezhu.charAt(1))>=0 &&
                "丙午丁巳".indexOf(rizhu)>=0)
            lst.add("四废日");

    }

    /**
     * Reads lstZi as a list of strings, so indexOf here compares whole elements with equals rather
     * than searching characters. get(2) needs at least three elements, otherwise it throws
     * IndexOutOfBoundsException. sex 1 selects the 望门鳏 test and 0 the 望门寡 test; any other value
     * skips both. The element blocks are separate ifs, each testing whether the 纳音 string contains
     * its element character.
     */
    private void GetNianNaYinSS(String nianzhu, ArrayList<String>lstZi,
                                ArrayList<String> lst,
                                int sex)
    {
        // 按年柱纳音查三井水、望门鳏、望门寡

        CnDate cd = new CnDate();
        // Builds a new CnDate on each call and uses only its GetNaYin result for the year pillar.
        String nayin = cd.GetNaYin(nianzhu);

        // For 金, 三井水 needs 申, 酉 and 戌 all present as elements. With sex 1, an element at index 2
        // of 申 or 酉 adds 望门鳏; with sex 0, a 亥 there adds 望门寡.
        if (nayin.indexOf("金")>=0) {
            // 三井
            if (lstZi.indexOf("申") >= 0 &&
                    lstZi.indexOf("酉") >= 0 &&
                    lstZi.indexOf("戌") >= 0) {
                lst.add("三井水");
            }

            if (sex == 1) {
                if ("申酉".indexOf(lstZi.get(2))>=0)
                    lst.add("望门鳏");
            }

            if (sex == 0) {
                if ("亥".indexOf(lstZi.get(2))>=0)
                    lst.add("望门寡");
            }
        }

        // For 水, 三井水 needs 亥, 子 and 丑. At index 2, 卯 or 辰 gives 望门鳏 for sex 1, and 巳 gives 望门寡 for
        // sex 0.
        if (nayin.indexOf("水")>=0) {
            // 三井
            if (lstZi.indexOf("亥") >= 0 &&
                    lstZi.indexOf("子") >= 0 &&
                    lstZi.indexOf("丑") >= 0) {
                lst.add("三井水");
            }

            if (sex == 1) {
                if ("卯辰".indexOf(lstZi.get(2))>=0)
                    lst.add("望门鳏");
            }

            if (sex == 0) {
                if ("巳".indexOf(lstZi.get(2))>=0)
                    lst.add("望门寡");
            }
        }

        // For 木, 三井水 needs 寅, 卯 and 辰. At index 2, 子 or 丑 gives 望门鳏, and 寅 gives 望门寡.
        if (nayin.indexOf("木")>=0) {
            // 三井
            if (lstZi.indexOf("寅") >= 0 &&
                    lstZi.indexOf("卯") >= 0 &&
                    lstZi.indexOf("辰") >= 0) {
                lst.add("三井水");
            }

            if (sex == 1) {
                if ("子丑".indexOf(lstZi.get(2))>=0)
                    lst.add("望门鳏");
            }

            if (sex == 0) {
                if ("寅".indexOf(lstZi.get(2))>=0)
                    lst.add("望门寡");
            }
        }

        if (nayin.indexOf("火")>=0) {
            // 三井
            if (lstZi.indexOf("寅") >= 0 &&
                    lstZi.indexOf("卯") >= 0 &&
                    lstZi.indexOf("辰") >= 0) {
                lst.add("三井水");
            }

            if (sex == 1) {
                if ("".indexOf(lstZi.get(2))>=0)
                    lst.add("望门鳏");
            }

            if (sex == 0) {
                if ("巳".indexOf(lstZi.get(2))>=0)
                    lst.add("望门寡");
            }
        }

        // For 土, 三井水 needs 巳, 午 and 未. At index 2, 午 or 未 gives 望门鳏, and 申 gives 望门寡.
        if (nayin.indexOf("土")>=0) {
            // 三井
            if (lstZi.indexOf("巳") >= 0 &&
                    lstZi.indexOf("午") >= 0 &&
                    lstZi.indexOf("未") >= 0) {
                lst.add("三井水");
            }

            if (sex == 1) {
                if ("午未".indexOf(lstZi.get(2))>=0)
                    lst.add("望门鳏");
            }

            if (sex == 0) {
                if ("申".indexOf(lstZi.get(2))>=0)
                    lst.add("望门寡");
            }
        }
    }
}
