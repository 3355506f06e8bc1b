/*
 * Keeps a list of stored user records from the "user" table of the private SQLite database
 * baziuser.db and shows them in a ListView. onCreate first makes sure the table exists and writes
 * a first-run marker file, then fills the list through ContactAdapter. A tap opens MainActivity
 * and a long press offers delete or modify; both need the row _id, which getMapUserID gets by
 * re-reading the table and indexing rows by list position. Each database helper opens and closes
 * its own connection. onNewIntent rebuilds the list so that edits made elsewhere show up.
 */
package com.belmera.ysy.bazidemo;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserActivity extends AppCompatActivity   {
    /**
     * index is the list position of the row last chosen from the context menu, and userID is the
     * _id last read from the cursor while that row is being looked up.
     */
    int index = 0;
    int userID = 0;
    /**
     * lsv is only assigned in onCreate after setContentView, so Reload and the two listener setup
     * methods must not run before that.
     */
    ListView lsv = null;
    ContactAdapter adapter = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        //创建数据库
        createDataBase();

        // test.txt in the app's private file directory marks the first run: once setTaiyanghour
        // has created it, later launches skip that call.
        File file = getFileStreamPath("test.txt");//获取文件信息
        if(!file.exists())
        {
            //第一次进入
            setTaiyanghour(0);
        }

        // The layout must be set before findViewById, or lsv would come back null.
        setContentView(R.layout.activity_user);
        lsv = (ListView) this.findViewById(R.id.listView1);

        //链表
        List<Contact> contacts = readDataBase();


        //适配器
        adapter = new ContactAdapter(this, R.layout.list_item_3, contacts);
        lsv.setAdapter(adapter);
        //监听点击事件
        setOnListViewListener();
        //长按删除事件
        deleteListViewItem();
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent reaches the existing instance rather than a new one, so the list is read
        // again from the database to pick up rows added or changed elsewhere.
        Reload();
    }

    /**
     * A new adapter replaces the old one instead of updating its list, and the adapter field is
     * replaced too, so later remove calls act on the list that is actually shown.
     */
    public void Reload() {
        //链表
        List<Contact> contacts = readDataBase();

        //适配器
        adapter = new ContactAdapter(this, R.layout.list_item_3, contacts);
        lsv.setAdapter(adapter);
    }

    public void setOnListViewListener() {
        lsv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The list position is turned into the row _id by re-reading the table
                // with the same query, so this relies on the list and the fresh read holding the
                // same rows in the same order.
                Map<String, Object> mapUserID = getMapUserID();
                // The map value is a boxed Integer, so it goes through String.valueOf and
                // parseInt; for example, position 2 gives key "2" and the third row's _id, such as
                // 7. If the position has no key, get returns null and parseInt throws
                // NumberFormatException.
                int index = Integer.parseInt(String.valueOf(mapUserID.get(String.valueOf(position))));

                Intent intent = new Intent(UserActivity.this, MainActivity.class);
                // MainActivity receives the row _id under the extra key "uid".
                intent.putExtra("uid",index);
                startActivity(intent);//启动Activity
            }
        });
    }


    /**
     * Returns one Contact per table row in the order the query yields them, or an empty list when
     * the table has no rows.
     */
    private List<Contact> readDataBase() {
        //链表
        List<Contact> contacts = new ArrayList<Contact>();
        //创建数据库
        String dbName = "baziuser.db";
        SQLiteDatabase db = this.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);

        int user_id;
        String user_name;
        int user_year;
        int user_month;
        int user_day;
        int user_hour;
        int user_min;
        String user_sex;
        String user_country;
        String user_city;
        int user_datetype;
        int user_run;

        String table_name = "user";
        String[] columns = null;
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;

        // With every argument null this is a SELECT of all columns with no filter or ORDER BY, so
        // the indexes below follow the column order of the CREATE TABLE in createDataBase: 0 is
        // _id, 1 is username and so on through 11, run.
        Cursor c = db.query(table_name, columns, selection, selectionArgs, groupBy, having, orderBy);
        // moveToFirst returns false on an empty result, so the loop is skipped.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                user_id = c.getInt(0);
                user_name = c.getString(1);
                user_year = c.getInt(2);
                user_month = c.getInt(3);
                user_day = c.getInt(4);
                user_hour = c.getInt(5);
                user_min = c.getInt(6);
                user_sex = c.getString(7);
                user_country = c.getString(8);
                user_city = c.getString(9);
                user_datetype = c.getInt(10);
                user_run = c.getInt(11);

                contacts.add(new Contact(user_id, user_name, user_year, user_month, user_day, user_hour, user_min, user_sex, user_country, user_city, user_datetype, user_run));
                c.moveToNext();
            }
        }
        c.close();
        db.close();
        return contacts;
    }



    //将列表中item的位置映射为它的数据库id
    private Map<String, Object> getMapUserID() {
        Map<String, Object> userIDMap = new HashMap<String, Object>();
        List<Contact> contacts = readDataBase();

        // Keys are positions written as strings and values are _id numbers; for example, rows with
        // _id 3, 5 and 9 give {"0"=3, "1"=5, "2"=9}.
        for (int i = 0; i < contacts.size(); i++) {
            Contact contact = contacts.get(i);
            userIDMap.put(String.valueOf(i), contact.getUserID());
        }
        return userIDMap;
    }



    //长按删除事件
    private void deleteListViewItem() {
        // The second argument of each add is the item id that onContextItemSelected switches on: 0
        // deletes and 1 modifies.
        lsv.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                menu.setHeaderTitle("选择操作");
                menu.add(0,0,0,"删除");
                menu.add(0,1,1,"修改");
                menu.add(0,3,3,"取消");
            }
        });
    }

    //菜单功能
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The mapping is built from a fresh read at the moment of the menu action, so it matches
        // the list only while the list still mirrors the table.
        Map<String, Object> mapUserID = getMapUserID();//list转哈希


        //数据库变量
        String dbName = "baziuser.db";
        SQLiteDatabase db = this.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        Cursor cursor=db.query("user",null,null,null,null,null,null);

        switch (item.getItemId()) {
            case 0:
                 /*得到当前被选中的item信息*/
                AdapterView.AdapterContextMenuInfo menuInfo=(AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
                // The cast holds because the menu was registered on the ListView; position is the
                // index of the long-pressed row.
                index = menuInfo.position;

                // Walks the rows comparing each _id with the one mapped from the chosen position,
                // and on a match deleteData removes that row through its own connection.
                while(cursor.moveToNext()) {
                    while (!cursor.isAfterLast()) {
                        userID = cursor.getInt(0);
                        if (userID == Integer.parseInt(String.valueOf(mapUserID.get(String.valueOf(index)))))//获取到当前被选择的ID
                        {
                            deleteData(userID);
                            break;
                        } else {
                            cursor.moveToNext();
                        }
                    }
                    db.close();
                }
                // Removing the same position from the adapter's list keeps the list in the same
                // order as the table, which later position-to-_id lookups depend on.
                adapter.remove(index);    /*从列表中移除*/
                break;


            case 1:
                /*得到当前被选中的item信息*/
                AdapterView.AdapterContextMenuInfo menuInfo2=(AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
                // Finds the row the same way as the delete case, but passes its _id to
                // ModifyActivity under "uid" and leaves the list unchanged.
                index = menuInfo2.position;

                while(cursor.moveToNext()) {
                    while (!cursor.isAfterLast()) {
                        userID = cursor.getInt(0);
                        if (userID == Integer.parseInt(String.valueOf(mapUserID.get(String.valueOf(index)))))//获取到当前被选择的ID
                        {
                            Intent modify = new Intent(UserActivity.this, ModifyActivity.class);
                            modify.putExtra("uid",userID);
                            startActivity(modify);
                            break;
                        } else {
                            cursor.moveToNext();
                        }
                    }
                    db.close();
                }

                break;

            case 2:
                Intent intent =new Intent(UserActivity.this,SetActivity.class);
                startActivity(intent);
                break;

        }
        cursor.close();
        db.close();
        return super.onContextItemSelected(item);
    }



    /**
     * The parameter is a row _id, not a list position.
     */
    public void deleteData(int index)
    {
        String dbName = "baziuser.db";
        SQLiteDatabase db = this.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        // _id is the primary key, so this removes at most one row, and an id with no matching row
        // deletes nothing without raising an error; the id is an int, so the concatenated text is
        // only digits.
        db.execSQL("DELETE FROM user WHERE _id=" + Integer.toString(index));
        db.close();
    }


    //适配器
    protected class ContactAdapter extends BaseAdapter implements SectionIndexer {
        private Context context;
        private List<Contact> contacts;
        private int resource;

        // 构造方法
        public ContactAdapter(Context context, int resource,
                              List<Contact> contacts) {
            this.context = context;
            this.contacts = contacts;
            this.resource = resource;
        }

        // 如何显示、定义Item的个数
        @Override
        public int getCount() {
            return contacts.size();
        }

        @Override
        public Object getItem(int position) {
            return contacts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // 如何显示、定义Item的外观
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder vh = null;
            // A null convertView means no recycled row exists, so the layout is inflated and its
            // TextViews are stored in a holder; a recycled row reuses its holder from the tag and
            // skips the findViewById lookups.
            if (convertView == null) {
                // 将在一个指定的Activity中使用的XML布局文件转换成 View 对象

                // 参数1:上下文,参数2:xml布局文件ID,参数3:根结点视图
                convertView = View.inflate(context, resource, null);

                vh = new ViewHolder();
                // 从XML布局中返回匹配的TextView
                vh.nameTV = (TextView) convertView.findViewById(R.id.userName);
                vh.sexTV = (TextView) convertView.findViewById(R.id.sex);
                vh.dateTV = (TextView) convertView.findViewById(R.id.date);

                // setTag()表达的意思是：将某个唯一的标签增加到View视图组件上，
                // getTag()表示获取唯一的标签。
                convertView.setTag(vh);

            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            Contact c = contacts.get(position);
            // 设置textview的数据
            vh.nameTV.setText(c.getName());
            vh.sexTV.setText(c.getSex());
            // For year 1990, month 5, day 3, hour 14 and minute 30 this shows "1990年5月3日14时30分";
            // the numbers are not zero-padded.
            vh.dateTV.setText(c.getYear() + "年" + c.getMonth() + "月" + c.getDay() + "日" + c.getHour() + "时" + c.getMinute() + "分");




            return convertView;

        }

        // 初始化要需要显示数据的视图
        class ViewHolder {
            TextView nameTV;
            TextView sexTV;
            TextView dateTV;
        }

        public void remove(int position) {
            // This is List.remove(int), so it removes by index, and notifyDataSetChanged makes the
            // ListView redraw with one row fewer.
            contacts.remove(position);
            this.notifyDataSetChanged();//重写显示视图
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int section) {
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }
    }



    /**
     * button_forward opens AddActivity and button_about opens SetActivity; other view ids do
     * nothing.
     */
    public void onClick(final View view) {  //用于有序跳转各个面板
        switch (view.getId()) {
            case R.id.button_forward:
                onForward(view);
                break;
            case R.id.button_about:
                onBackward(view);
                break;

        }

    }//用于连接按键函数



    protected void onForward(View forwardView) {
        Intent intent = new Intent(this, AddActivity.class);
        startActivity(intent);
    }//用于开始添加活动

    protected void onBackward(View backwardView) {
        Intent intent = new Intent(this, SetActivity.class);
        startActivity(intent);
    }//用于进入设置界面

    //创建activity菜单函数
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated options menu appear.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }



    //设置成员的创建
    private void setTaiyanghour(int hour)
    {
        // The file's existence, not its content, is what onCreate checks; its content is the hour
        // written as a single byte.
        FileOutputStream outfile=null;
        try {
            outfile=openFileOutput("test.txt", Context.MODE_PRIVATE);//获取输出流
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }

        try {
            DataOutputStream dout=new DataOutputStream(outfile);//用DataStream写入
            // DataOutputStream.write(int) keeps only the low eight bits, so 0 is stored as one
            // zero byte and 300 would be stored as 44.
            dout.write(hour);
            dout.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Counts sqlite_master entries of type table named user; a count above zero gives true, and an
     * exception leaves the result false.
     */
    private boolean IsTableExist(){
        boolean isExist = false;
        SQLiteDatabase db = null;
        try{
            String dbName = "baziuser.db";
            db = this.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
            String sql = "select count(*) as c from sqlite_master " +
                    "where type ='table' and name ='" + "user" + "'";
            Cursor cursor = db.rawQuery(sql, null);
            if(cursor.moveToNext()){int count = cursor.getInt(0);if (count > 0) {isExist = true;}}
            cursor.close();
        }catch (Exception e){db.close();}
        db.close();
        return isExist;
    }
    private void createDataBase(){
        //建立数据库
        String dbName = "baziuser.db";
        SQLiteDatabase db = this.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        // IsTableExist opens its own second connection to the same file while this one is still
        // open.
        boolean isExist = IsTableExist();
        //创建user表
        if(isExist == false) {
            // This column order fixes the cursor indexes in readDataBase, so adding or reordering
            // columns means changing those indexes too; IF NOT EXISTS also stops a second CREATE
            // from failing.
            String sql = "CREATE TABLE IF NOT EXISTS user (" +
                    "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "username VARCHAR(50), year INTEGER, month INTEGER, day INTEGER, hour INTEGER, minute INTEGER, sex VARCHAR(50), " +
                    "country  VARCHAR(50), " +
                    "city  VARCHAR(50) ," +
                    "datetype INTEGER, " +
                    "run INTEGER)";
            db.execSQL(sql);
        }
        db.close();
    }

}
