/*
 * Builds and shows a four-pillar chart for one stored person on an Android screen. onCreate binds
 * every view, reads the person named by the "uid" extra from a local SQLite table (or falls back
 * to a fixed default), and passes the birth time to ViewBazi. ViewBazi drives the CnDate object dt
 * to fill the pillars, hidden stems, decade periods and other labels, and leaves dt, NN and lstdy
 * behind as shared state. SetLiuNian reads that state to fill ten yearly cells for a chosen
 * decade, and SetLiuYue reads the stems SetLiuNian wrote to fill twelve month stems. Row clicks
 * re-run those two, so ViewBazi must finish first and SetLiuNian must come before SetLiuYue.
 */
package com.belmera.ysy.bazidemo;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cndate.CnDate;
import cndate.RefObject;
import cndate.SunHour;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps all chart state in fields so the click listeners can redraw parts of the chart after
 * onCreate has returned.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Assigned from onCreate, so it holds this instance.
     */
    private Context context = null;
    /**
     * Header labels: the Gregorian time, the lunar time text, and the line saying when the decade
     * periods start.
     */
    TextView txtGongLi, txtNongLi,txtQiYun;
    /**
     * Naming scheme: N, Y, R and S mark the year, month, day and hour pillars; g is a stem, z a
     * branch, Cg the hidden stems, SS a getyongshen label, zs a GetRiganWangShui result and ny a
     * GetNaYin result. txtY1..txtY8 are the eight decade columns, and txtN1..txtN9 plus txtN0 are
     * the ten year cells, txtN0 being the tenth because it receives ln+9.
     */
    TextView txtName,txtSex,
            txtInfo01,txtInfo02,txtTaiYuan,txtMingGua,txtNianKong,txtRiKong,
                txtNg,txtNgSS,txtYg,txtYgSS,txtRg,
                txtRgSS,txtSg,txtSgSS,txtNz,txtYz,txtRz,txtSz,txtNCg,txtYCg,
                txtRCg,txtSCg,txtNCgSS,txtYCgSS,txtRCgSS,txtSCgSS,txtNzs,txtYzs,txtRzs,txtSzs,
                txtNny,txtYny,txtRny,txtSny,
            txtY1n,txtY2n,txtY3n,txtY4n,txtY5n,txtY6n,txtY7n,txtY8n,
                txtY1s,txtY2s,txtY3s,txtY4s,txtY5s,txtY6s,txtY7s,txtY8s,
                txtY1g,txtY2g,txtY3g,txtY4g,txtY5g,txtY6g,txtY7g,txtY8g,
                txtY1z,txtY2z,txtY3z,txtY4z,txtY5z,txtY6z,txtY7z,txtY8z,
                txtY1gInfo,txtY2gInfo,txtY3gInfo,txtY4gInfo,txtY5gInfo,txtY6gInfo,txtY7gInfo,txtY8gInfo,
                txtY1zInfo1,txtY2zInfo1,txtY3zInfo1,txtY4zInfo1,txtY5zInfo1,txtY6zInfo1,txtY7zInfo1,txtY8zInfo1,
                txtY1zInfo2,txtY2zInfo2,txtY3zInfo2,txtY4zInfo2,txtY5zInfo2,txtY6zInfo2,txtY7zInfo2,txtY8zInfo2,
                txtY1zInfo3,txtY2zInfo3,txtY3zInfo3,txtY4zInfo3,txtY5zInfo3,txtY6zInfo3,txtY7zInfo3,txtY8zInfo3,
            txtS1,txtS2,txtS3,txtS4,txtS5,txtS6,txtS7,txtS8,txtS9,txtS0,
            txtN1,txtN2,txtN3,txtN4,txtN5,txtN6,txtN7,txtN8,txtN9,txtN0,
                txtN1g,txtN2g,txtN3g,txtN4g,txtN5g,txtN6g,txtN7g,txtN8g,txtN9g,txtN0g,
                txtN1gInfo,txtN2gInfo,txtN3gInfo,txtN4gInfo,txtN5gInfo,txtN6gInfo,txtN7gInfo,txtN8gInfo,txtN9gInfo,txtN0gInfo,
                txtN1z,txtN2z,txtN3z,txtN4z,txtN5z,txtN6z,txtN7z,txtN8z,txtN9z,txtN0z,
                txtN1zInfo1,txtN2zInfo1,txtN3zInfo1,txtN4zInfo1,txtN5zInfo1,txtN6zInfo1,txtN7zInfo1,txtN8zInfo1,txtN9zInfo1,txtN0zInfo1,
                txtN1zInfo2,txtN2zInfo2,txtN3zInfo2,txtN4zInfo2,txtN5zInfo2,txtN6zInfo2,txtN7zInfo2,txtN8zInfo2,txtN9zInfo2,txtN0zInfo2,
                txtN1zInfo3,txtN2zInfo3,txtN3zInfo3,txtN4zInfo3,txtN5zInfo3,txtN6zInfo3,txtN7zInfo3,txtN8zInfo3,txtN9zInfo3,txtN0zInfo3;
    /**
     * Routes clicks by view id; only button_back and button_menu do anything, and every other id
     * falls through to the empty default.
     */
    public void onClick(View view){//点击事件处理函数
        switch (view.getId()){
            case R.id.button_back:
                this.onBack(view);
                break;
            case R.id.button_menu:
                this.onMenu(view);
                break;
            default:
                break;
        }
    }
    /**
     * Closes this screen; nothing is saved first.
     */
    protected void onBack(View backwardView) {//点击返回的操作
        this.finish();
    }

    /**
     * Shows only a short toast and changes no state.
     */
    protected void onMenu(View menuView) {//点击菜单*的操作
        Toast.makeText(this, "点Menu", Toast.LENGTH_SHORT).show();
    }
    /**
     * txtYue01..txtYue12 are bound to ids txtYue0..txtYue11, one lower than the field number;
     * txtSS1..txtSS6 carry the 神煞 lines built at the end of ViewBazi.
     */
    TextView txtSS1,txtSS2,txtSS3,txtSS4,txtSS5,txtSS6,txtSS7,
            txtYue01,txtYue02,txtYue03,txtYue04,txtYue05,txtYue06,txtYue07,txtYue08,txtYue09,txtYue10,txtYue11,txtYue12;
    /**
     * ly1..ly8 are the clickable decade columns and ln01..ln10 the clickable year cells; each
     * click highlights one and recomputes the rows that depend on it.
     */
    LinearLayout ly1,ly2,ly3,ly4,ly5,ly6,ly7,ly8,
            ln01,ln02,ln03,ln04,ln05,ln06,ln07,ln08,ln09,ln10;
    /**
     * Five element tallies plus their total, raised by GetWuXing; ViewBazi zeroes them before each
     * chart because fields keep their values between calls.
     */
    int Jin, Mu, Shui, Huo, Tu, WuXingCount;
    /**
     * The one calendar engine every method here shares; ViewBazi sets its inputs and later
     * SetLiuNian and SetLiuYue read from it.
     */
    CnDate dt = new CnDate();
    /**
     * Decade pillars as two-character stem+branch strings, rebuilt by ViewBazi on each call; it
     * holds 17 entries and the decade columns show the first eight.
     */
    ArrayList<String> lstdy = new ArrayList<String>();
    /**
     * Birth month plus the start offset in months for the chosen direction; set in ViewBazi.
     */
    int Ny=0;
    /**
     * Calendar year in which the first decade period starts: birth year plus the start offset in
     * years. The decade columns and SetLiuNian count all years and ages from it.
     */
    int NN=0;
    /**
     * Built anew near the end of each ViewBazi from the lunar date and the eight pillar
     * characters; its lists feed the 神煞 lines.
     */
    sshelper SS;
    /**
     * Sixty two-character stem-branch pairs laid end to end, so pair n sits at offsets 2n and
     * 2n+1.
     */
    String JiaZi60Str = "甲子乙丑丙寅丁卯戊辰己巳庚午辛未壬申癸酉甲戌乙亥丙子丁丑戊寅己卯庚辰辛巳壬午癸未甲申乙酉丙戌丁亥戊子己丑庚寅辛卯壬辰癸巳甲午乙未丙申丁酉戊戌己亥庚子辛丑壬寅癸卯甲辰乙巳丙午丁未戊申己酉庚戌辛亥壬子癸丑甲寅乙卯丙辰丁巳戊午己未庚申辛酉壬戌癸亥";

    /**
     * Binds views, wires the row clicks and draws the chart once; every lookup below depends on
     * the layout set first.
     */
    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated here, before any findViewById below; otherwise each lookup
        // would find no view.
        setContentView(R.layout.bazipan);

        // The context is assigned here; SunHour lookups in ViewBazi read it.
        context = this;
        txtGongLi = (TextView) findViewById(R.id.txtGongLi);
        txtNongLi = (TextView) findViewById(R.id.txtNongLi);
        txtName = (TextView) findViewById(R.id.txtName);
        txtSex = (TextView) findViewById(R.id.txtSex);


        // The four stem label views use ids txtInfo1..txtInfo4, in year, month, day, hour order,
        // rather than ids named after the fields.
        txtNg = (TextView) findViewById(R.id.txtng);
        txtNgSS= (TextView) findViewById(R.id.txtInfo1);
        txtYg = (TextView) findViewById(R.id.txtyg);
        txtYgSS= (TextView) findViewById(R.id.txtInfo2);
        txtRg = (TextView) findViewById(R.id.txtrg);
        txtRgSS= (TextView) findViewById(R.id.txtInfo3);
        txtSg = (TextView) findViewById(R.id.txtsg);
        txtSgSS= (TextView) findViewById(R.id.txtInfo4);

        txtNz = (TextView) findViewById(R.id.txtnz);
        txtYz = (TextView) findViewById(R.id.txtyz);
        txtRz = (TextView) findViewById(R.id.txtrz);
        txtSz = (TextView) findViewById(R.id.txtsz);

        // Hidden-stem text for each pillar's branch and, below, one label per slot from
        // getyongshen, in year, month, day, hour order.
        txtNCg = (TextView) findViewById(R.id.txtncg);
        txtYCg = (TextView) findViewById(R.id.txtycg);
        txtRCg = (TextView) findViewById(R.id.txtrcg);
        txtSCg = (TextView) findViewById(R.id.txtscg);

        txtNCgSS= (TextView) findViewById(R.id.txtncgss);
        txtYCgSS= (TextView) findViewById(R.id.txtycgss);
        txtRCgSS= (TextView) findViewById(R.id.txtrcgss);
        txtSCgSS= (TextView) findViewById(R.id.txtscgss);

        // zs views hold GetRiganWangShui for each branch; ny views hold GetNaYin for each full
        // pillar.
        txtNzs = (TextView) findViewById(R.id.txtnzs);
        txtYzs = (TextView) findViewById(R.id.txtyzs);
        txtRzs = (TextView) findViewById(R.id.txtrzs);
        txtSzs = (TextView) findViewById(R.id.txtszs);

        txtNny = (TextView) findViewById(R.id.txtnny);
        txtYny = (TextView) findViewById(R.id.txtyny);
        txtRny = (TextView) findViewById(R.id.txtrny);
        txtSny = (TextView) findViewById(R.id.txtsny);

        // Filled in ViewBazi with the start offset of whichever direction is chosen.
        txtQiYun = (TextView) findViewById(R.id.txtQiYun);

        // Decade column views, numbered 1..8 left to right: n is the start year, s the age, g the
        // stem and z the branch.
        txtY1n = (TextView) findViewById(R.id.txty1n);
        txtY2n = (TextView) findViewById(R.id.txty2n);
        txtY3n = (TextView) findViewById(R.id.txty3n);
        txtY4n = (TextView) findViewById(R.id.txty4n);
        txtY5n = (TextView) findViewById(R.id.txty5n);
        txtY6n = (TextView) findViewById(R.id.txty6n);
        txtY7n = (TextView) findViewById(R.id.txty7n);
        txtY8n = (TextView) findViewById(R.id.txty8n);

        txtY1s = (TextView) findViewById(R.id.txty1s);
        txtY2s = (TextView) findViewById(R.id.txty2s);
        txtY3s = (TextView) findViewById(R.id.txty3s);
        txtY4s = (TextView) findViewById(R.id.txty4s);
        txtY5s = (TextView) findViewById(R.id.txty5s);
        txtY6s = (TextView) findViewById(R.id.txty6s);
        txtY7s = (TextView) findViewById(R.id.txty7s);
        txtY8s = (TextView) findViewById(R.id.txty8s);

        txtY1g = (TextView) findViewById(R.id.txty1g);
        txtY2g = (TextView) findViewById(R.id.txty2g);
        txtY3g = (TextView) findViewById(R.id.txty3g);
        txtY4g = (TextView) findViewById(R.id.txty4g);
        txtY5g = (TextView) findViewById(R.id.txty5g);
        txtY6g = (TextView) findViewById(R.id.txty6g);
        txtY7g = (TextView) findViewById(R.id.txty7g);
        txtY8g = (TextView) findViewById(R.id.txty8g);

        txtY1z = (TextView) findViewById(R.id.txty1z);
        txtY2z = (TextView) findViewById(R.id.txty2z);
        txtY3z = (TextView) findViewById(R.id.txty3z);
        txtY4z = (TextView) findViewById(R.id.txty4z);
        txtY5z = (TextView) findViewById(R.id.txty5z);
        txtY6z = (TextView) findViewById(R.id.txty6z);
        txtY7z = (TextView) findViewById(R.id.txty7z);
        txtY8z = (TextView) findViewById(R.id.txty8z);

            // Per-decade labels: gInfo for the stem and zInfo1..zInfo3 for up to three hidden
            // stems of the branch.
            txtY1gInfo = (TextView) findViewById(R.id.txty1ginfo);
            txtY2gInfo = (TextView) findViewById(R.id.txty2ginfo);
            txtY3gInfo = (TextView) findViewById(R.id.txty3ginfo);
            txtY4gInfo = (TextView) findViewById(R.id.txty4ginfo);
            txtY5gInfo = (TextView) findViewById(R.id.txty5ginfo);
            txtY6gInfo = (TextView) findViewById(R.id.txty6ginfo);
            txtY7gInfo = (TextView) findViewById(R.id.txty7ginfo);
            txtY8gInfo = (TextView) findViewById(R.id.txty8ginfo);

            txtY1zInfo1 = (TextView) findViewById(R.id.txty1zinfo1);
            txtY2zInfo1 = (TextView) findViewById(R.id.txty2zinfo1);
            txtY3zInfo1 = (TextView) findViewById(R.id.txty3zinfo1);
            txtY4zInfo1 = (TextView) findViewById(R.id.txty4zinfo1);
            txtY5zInfo1 = (TextView) findViewById(R.id.txty5zinfo1);
            txtY6zInfo1 = (TextView) findViewById(R.id.txty6zinfo1);
            txtY7zInfo1 = (TextView) findViewById(R.id.txty7zinfo1);
            txtY8zInfo1 = (TextView) findViewById(R.id.txty8zinfo1);

            txtY1zInfo2 = (TextView) findViewById(R.id.txty1zinfo2);
            txtY2zInfo2 = (TextView) findViewById(R.id.txty2zinfo2);
            txtY3zInfo2 = (TextView) findViewById(R.id.txty3zinfo2);
            txtY4zInfo2 = (TextView) findViewById(R.id.txty4zinfo2);
            txtY5zInfo2 = (TextView) findViewById(R.id.txty5zinfo2);
            txtY6zInfo2 = (TextView) findViewById(R.id.txty6zinfo2);
            txtY7zInfo2 = (TextView) findViewById(R.id.txty7zinfo2);
            txtY8zInfo2 = (TextView) findViewById(R.id.txty8zinfo2);

            txtY1zInfo3 = (TextView) findViewById(R.id.txty1zinfo3);
            txtY2zInfo3 = (TextView) findViewById(R.id.txty2zinfo3);
            txtY3zInfo3 = (TextView) findViewById(R.id.txty3zinfo3);
            txtY4zInfo3 = (TextView) findViewById(R.id.txty4zinfo3);
            txtY5zInfo3 = (TextView) findViewById(R.id.txty5zinfo3);
            txtY6zInfo3 = (TextView) findViewById(R.id.txty6zinfo3);
            txtY7zInfo3 = (TextView) findViewById(R.id.txty7zinfo3);
            txtY8zInfo3 = (TextView) findViewById(R.id.txty8zinfo3);

        // Decade containers; their listeners are set below and call SetLiuNian with the column
        // number.
        ly1 = (LinearLayout) findViewById(R.id.ly1);
            ly2 = (LinearLayout) findViewById(R.id.ly2);
            ly3 = (LinearLayout) findViewById(R.id.ly3);
            ly4 = (LinearLayout) findViewById(R.id.ly4);
            ly5 = (LinearLayout) findViewById(R.id.ly5);
            ly6 = (LinearLayout) findViewById(R.id.ly6);
            ly7 = (LinearLayout) findViewById(R.id.ly7);
            ly8 = (LinearLayout) findViewById(R.id.ly8);

            // Ten year cells of the selected decade, with the same n/s/g/z and Info scheme as the
            // decade columns.
            txtN1 = (TextView) findViewById(R.id.txtn1);
            txtN2 = (TextView) findViewById(R.id.txtn2);
            txtN3 = (TextView) findViewById(R.id.txtn3);
            txtN4 = (TextView) findViewById(R.id.txtn4);
            txtN5 = (TextView) findViewById(R.id.txtn5);
            txtN6 = (TextView) findViewById(R.id.txtn6);
            txtN7 = (TextView) findViewById(R.id.txtn7);
            txtN8 = (TextView) findViewById(R.id.txtn8);
            txtN9 = (TextView) findViewById(R.id.txtn9);
            txtN0 = (TextView) findViewById(R.id.txtn0);

            txtS1 = (TextView) findViewById(R.id.txts1);
            txtS2 = (TextView) findViewById(R.id.txts2);
            txtS3 = (TextView) findViewById(R.id.txts3);
            txtS4 = (TextView) findViewById(R.id.txts4);
            txtS5 = (TextView) findViewById(R.id.txts5);
            txtS6 = (TextView) findViewById(R.id.txts6);
            txtS7 = (TextView) findViewById(R.id.txts7);
            txtS8 = (TextView) findViewById(R.id.txts8);
            txtS9 = (TextView) findViewById(R.id.txts9);
            txtS0 = (TextView) findViewById(R.id.txts0);

            txtN1g = (TextView) findViewById(R.id.txtn1g);
            txtN2g = (TextView) findViewById(R.id.txtn2g);
            txtN3g = (TextView) findViewById(R.id.txtn3g);
            txtN4g = (TextView) findViewById(R.id.txtn4g);
            txtN5g = (TextView) findViewById(R.id.txtn5g);
            txtN6g = (TextView) findViewById(R.id.txtn6g);
            txtN7g = (TextView) findViewById(R.id.txtn7g);
            txtN8g = (TextView) findViewById(R.id.txtn8g);
            txtN9g = (TextView) findViewById(R.id.txtn9g);
            txtN0g = (TextView) findViewById(R.id.txtn0g);

            txtN1gInfo = (TextView) findViewById(R.id.txtn1ginfo);
            txtN2gInfo = (TextView) findViewById(R.id.txtn2ginfo);
            txtN3gInfo = (TextView) findViewById(R.id.txtn3ginfo);
            txtN4gInfo = (TextView) findViewById(R.id.txtn4ginfo);
            txtN5gInfo = (TextView) findViewById(R.id.txtn5ginfo);
            txtN6gInfo = (TextView) findViewById(R.id.txtn6ginfo);
            txtN7gInfo = (TextView) findViewById(R.id.txtn7ginfo);
            txtN8gInfo = (TextView) findViewById(R.id.txtn8ginfo);
            txtN9gInfo = (TextView) findViewById(R.id.txtn9ginfo);
            txtN0gInfo = (TextView) findViewById(R.id.txtn0ginfo);

            txtN1z = (TextView) findViewById(R.id.txtn1z);
            txtN2z = (TextView) findViewById(R.id.txtn2z);
            txtN3z = (TextView) findViewById(R.id.txtn3z);
            txtN4z = (TextView) findViewById(R.id.txtn4z);
            txtN5z = (TextView) findViewById(R.id.txtn5z);
            txtN6z = (TextView) findViewById(R.id.txtn6z);
            txtN7z = (TextView) findViewById(R.id.txtn7z);
            txtN8z = (TextView) findViewById(R.id.txtn8z);
            txtN9z = (TextView) findViewById(R.id.txtn9z);
            txtN0z = (TextView) findViewById(R.id.txtn0z);

            txtN1zInfo1 = (TextView) findViewById(R.id.txtn1zinfo1);
            txtN2zInfo1 = (TextView) findViewById(R.id.txtn2zinfo1);
            txtN3zInfo1 = (TextView) findViewById(R.id.txtn3zinfo1);
            txtN4zInfo1 = (TextView) findViewById(R.id.txtn4zinfo1);
            txtN5zInfo1 = (TextView) findViewById(R.id.txtn5zinfo1);
            txtN6zInfo1 = (TextView) findViewById(R.id.txtn6zinfo1);
            txtN7zInfo1 = (TextView) findViewById(R.id.txtn7zinfo1);
            txtN8zInfo1 = (TextView) findViewById(R.id.txtn8zinfo1);
            txtN9zInfo1 = (TextView) findViewById(R.id.txtn9zinfo1);
            txtN0zInfo1 = (TextView) findViewById(R.id.txtn0zinfo1);

            txtN1zInfo2 = (TextView) findViewById(R.id.txtn1zinfo2);
            txtN2zInfo2 = (TextView) findViewById(R.id.txtn2zinfo2);
            txtN3zInfo2 = (TextView) findViewById(R.id.txtn3zinfo2);
            txtN4zInfo2 = (TextView) findViewById(R.id.txtn4zinfo2);
            txtN5zInfo2 = (TextView) findViewById(R.id.txtn5zinfo2);
            txtN6zInfo2 = (TextView) findViewById(R.id.txtn6zinfo2);
            txtN7zInfo2 = (TextView) findViewById(R.id.txtn7zinfo2);
            txtN8zInfo2 = (TextView) findViewById(R.id.txtn8zinfo2);
            txtN9zInfo2 = (TextView) findViewById(R.id.txtn9zinfo2);
            txtN0zInfo2 = (TextView) findViewById(R.id.txtn0zinfo2);

            txtN1zInfo3 = (TextView) findViewById(R.id.txtn1zinfo3);
            txtN2zInfo3 = (TextView) findViewById(R.id.txtn2zinfo3);
            txtN3zInfo3 = (TextView) findViewById(R.id.txtn3zinfo3);
            txtN4zInfo3 = (TextView) findViewById(R.id.txtn4zinfo3);
            txtN5zInfo3 = (TextView) findViewById(R.id.txtn5zinfo3);
            txtN6zInfo3 = (TextView) findViewById(R.id.txtn6zinfo3);
            txtN7zInfo3 = (TextView) findViewById(R.id.txtn7zinfo3);
            txtN8zInfo3 = (TextView) findViewById(R.id.txtn8zinfo3);
            txtN9zInfo3 = (TextView) findViewById(R.id.txtn9zinfo3);
            txtN0zInfo3 = (TextView) findViewById(R.id.txtn0zinfo3);

        // Each column passes its own fixed number 1..8, which SetLiuNian turns into an offset of
        // (i-1)*10 years. These listeners fire only after onCreate returns, by which time ViewBazi
        // has set NN.
        ly1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuNian(1);
            }
        });
        ly2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuNian(2);
            }
        });
        ly3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuNian(3);
            }
        });
        ly4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuNian(4);
            }
        });
        ly5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuNian(5);
            }
        });
        ly6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuNian(6);
            }
        });
        ly7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuNian(7);
            }
        });
        ly8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuNian(8);
            }
        });

        // Labels for 命宫, 身宫, 胎元, 命卦 and the two 空亡 lines, all filled near the end of ViewBazi.
        txtInfo01 = (TextView) findViewById(R.id.lblMingGong);
        txtInfo02 = (TextView) findViewById(R.id.lblShenGong);
        txtTaiYuan = (TextView) findViewById(R.id.lblTaiYuan);
        txtMingGua = (TextView) findViewById(R.id.lblMingGua);
        txtNianKong = (TextView) findViewById(R.id.lblNianKong);
        txtRiKong = (TextView) findViewById(R.id.lblRiKon);

        // Year cell containers; clicking cell n calls SetLiuYue(n), which reads the stem shown in
        // year cell n.
        ln01 = (LinearLayout) findViewById(R.id.ln01);
        ln02 = (LinearLayout) findViewById(R.id.ln02);
        ln03 = (LinearLayout) findViewById(R.id.ln03);
        ln04 = (LinearLayout) findViewById(R.id.ln04);
        ln05 = (LinearLayout) findViewById(R.id.ln05);
        ln06 = (LinearLayout) findViewById(R.id.ln06);
        ln07 = (LinearLayout) findViewById(R.id.ln07);
        ln08 = (LinearLayout) findViewById(R.id.ln08);
        ln09 = (LinearLayout) findViewById(R.id.ln09);
        ln10 = (LinearLayout) findViewById(R.id.ln10);

        // Cell numbers 1..10 here match txtN1g..txtN9g and then txtN0g for 10 inside SetLiuYue.
        ln01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuYue(1);
            }
        });
        ln02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuYue(2);
            }
        });
        ln03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuYue(3);
            }
        });
        ln04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuYue(4);
            }
        });
        ln05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuYue(5);
            }
        });
        ln06.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuYue(6);
            }
        });
        ln07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuYue(7);
            }
        });
        ln08.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuYue(8);
            }
        });
        ln09.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuYue(9);
            }
        });
        ln10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SetLiuYue(10);
            }
        });


        // Twelve month stem labels, filled by SetLiuYue in slot order.
        txtYue01 = (TextView) findViewById(R.id.txtYue0);
        txtYue02 = (TextView) findViewById(R.id.txtYue1);
        txtYue03 = (TextView) findViewById(R.id.txtYue2);
        txtYue04 = (TextView) findViewById(R.id.txtYue3);
        txtYue05 = (TextView) findViewById(R.id.txtYue4);
        txtYue06 = (TextView) findViewById(R.id.txtYue5);
        txtYue07 = (TextView) findViewById(R.id.txtYue6);
        txtYue08 = (TextView) findViewById(R.id.txtYue7);
        txtYue09 = (TextView) findViewById(R.id.txtYue8);
        txtYue10 = (TextView) findViewById(R.id.txtYue9);
        txtYue11 = (TextView) findViewById(R.id.txtYue10);
        txtYue12 = (TextView) findViewById(R.id.txtYue11);


        // txtSS1..txtSS6 receive the year stem, year branch, month branch, day stem, day branch
        // and day pillar lines.
        txtSS1 = (TextView) findViewById(R.id.lblNianGanSS);
        txtSS2 = (TextView) findViewById(R.id.lblNianZiSS);
        txtSS3 = (TextView) findViewById(R.id.lblYueZiSS);
        txtSS4 = (TextView) findViewById(R.id.lblRiGanSS);
        txtSS5 = (TextView) findViewById(R.id.lblRiZiSS);
        txtSS6 = (TextView) findViewById(R.id.lblRiZhuSS);

        // With no "uid" extra the id defaults to 1; readDataBase returns null when no row has that
        // _id.
        int id = getIntent().getIntExtra("uid",1);
        Contact user = readDataBase(id);
        // No stored person: draw a chart for a fixed default birth time with sex 0 and placeholder
        // name and place.
        if(user == null)
            ViewBazi(1994, 5, 9, 17, 17, 0, "求占人", "北京", "北京");
        else{
            Log.i("debug", "onCreate: "+user.getSex());
            // The stored sex is text; exactly "男" maps to 0, shown as 乾造, and any other value maps
            // to 1, shown as 坤造.
            int sex = 1;
            if(user.getSex() .equals("男"))sex=0;
            // Country and city are used only when the solar-time conversion in ViewBazi is turned
            // on.
            ViewBazi(user.getYear(),user.getMonth(),user.getDay(),user.getHour(),user.getMinute(),sex,user.getName(),user.getCountry(),user.getCity());
        }

    }

    /**
     * Adds one to the tally for the stem's element and one to WuXingCount. Only the ten stem
     * characters count: branches, the "" left in an empty hidden-stem slot and any other text
     * change nothing. For example 甲 or 乙 raise Mu, and 庚 or 辛 raise Jin.
     */
    void GetWuXing(String str) {
        if (str.equals("甲") || str.equals("乙")) {
            Mu += 1;
            WuXingCount += 1;
        } else if (str.equals("丙") || str.equals("丁")) {
            Huo += 1;
            WuXingCount += 1;
        } else if (str.equals("戊") || str.equals("己")) {
            Tu += 1;
            WuXingCount += 1;
        } else if (str.equals("庚") || str.equals("辛")) {
            Jin += 1;
            WuXingCount += 1;
        } else if (str.equals("壬") || str.equals("癸")) {
            Shui += 1;
            WuXingCount += 1;
        }
    }
    /**
     * Returns the first byte of the app-private file test.txt, -1 when the file is empty, or 0
     * when it does not exist.
     * ViewBazi turns on the solar-time conversion only when this is 1.
     */
    private int getTaiyanghour() {
        FileInputStream infile= null;
        try {
            infile = openFileInput("test.txt");
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        // A missing file leaves infile null and yields 0, so solar time stays off by default.
        if (infile == null)
            return 0;
        DataInputStream din=new DataInputStream(infile);
        int result=0;
        try {
            // read gives one byte as 0..255, or -1 at end of file; an IOException leaves result at
            // 0.
            result = din.read();
            din.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Draws the full chart for one birth time and sex (0 or 1) and leaves dt, NN, Ny, lstdy, the
     * element tallies, SS and rss set for later use. The steps run in order: optional solar-time
     * shift, dt setup, pillars and hidden stems, decade direction and list, decade columns, extra
     * palaces, 神煞 lines, then the first decade and first year selected.
     */
    private void ViewBazi(int year,int month,int day,int hour,int min,int sex,String name,String country,String city) {
        // When the first byte of test.txt is 1, the clock time is replaced by the SunHour result
        // for the given country and city; any other value keeps the time passed in.
        int taiyanghour = getTaiyanghour();
        if(taiyanghour == 1){
            // The starting holder values matter only if CalcateSunHour leaves them unchanged; on
            // success they are read back below.
            RefObject<Integer> y1 = new RefObject<Integer>(2017);
            RefObject<Integer> month1 = new RefObject<Integer>(10);
            RefObject<Integer> day1 = new RefObject<Integer>(20);
            RefObject<Integer> h1 = new RefObject<Integer>(10);
            RefObject<Integer> m1 = new RefObject<Integer>(20);
            RefObject<Integer> s1 = new RefObject<Integer>(20);

            SunHour sunHour = new SunHour();
            try {
                // Uses the context, which onCreate assigns before it calls ViewBazi; keep
                // that order.
                sunHour.FindCityJingDu(country,city,context);
                // Seconds go in as 0, and the returned second in s1 is not copied back, since dt
                // has no seconds field here.
                sunHour.CalcateSunHour(year, month, day, hour, min, 0, country, city, y1, month1, day1, h1, m1, s1);
                // These copies come after both calls, so if either call throws, none of them run
                // and the original time is kept whole.
                year = y1.argValue;
                month = month1.argValue;
                day =  day1.argValue;
                hour =  h1.argValue;
                min =  m1.argValue;

            }catch (Exception e){
                e.printStackTrace();
            }

        }



        // Each input is placed on dt and SetDate is called last, so it sees the complete time and
        // sex.
        dt.intyear = year;
        dt.intmonth = month;
        dt.intday = day;
        dt.inthour = hour;
        dt.intmin = min;
        dt.sex = sex;
        // ZaoZiYeZi is set to 1 for every chart.
        dt.ZaoZiYeZi = 1;
        dt.SetDate();

        // Shows the time read back from dt, which is the solar-adjusted time when that conversion
        // ran.
        txtGongLi.setText("阳历：" + dt.intyear + "年  " + dt.intmonth + "月 " + dt.intday + "日 " + dt.inthour + "时 " + dt.intmin + "分");
        // The result of this first call is discarded; the next line calls it again and shows that
        // text.
        dt.GetLunarHolDayEx();
        txtNongLi.setText("农历：" + dt.GetLunarHolDayEx());
        txtSex.setText(dt.sex==0?"乾造":"坤造");
        txtName.setText(name);
        // oldpaifa is set before the four GetYi*name calls, which run before years, months, days
        // and hours are read below.
        dt.oldpaifa = true;
        dt.GetYiYearname();
        dt.GetYiMonthname();
        dt.GetYiDayname();
        dt.GetYiHourname();

        // The reset is needed because these are fields: a second ViewBazi call would otherwise add
        // onto the previous chart's counts.
        Jin = 0;
        Mu = 0;
        Shui = 0;
        Huo = 0;
        Tu = 0;
        WuXingCount = 0;


        // Each pillar string holds two characters, the stem at index 0 and the branch at index 1.
        txtNg.setText(dt.years.substring(0,1));
        txtNz.setText(dt.years.substring(1,2));

        txtYg.setText(dt.months.substring(0,1));
        txtYz.setText(dt.months.substring(1,2));

        txtRg.setText(dt.days.substring(0,1));
        txtRz.setText(dt.days.substring(1,2));

        txtSg.setText(dt.hours.substring(0,1));
        txtSz.setText(dt.hours.substring(1,2));

        // Counts the four pillar stems; the hidden stems are added below, so a full chart adds at
        // most 4 + 12 to WuXingCount.
        GetWuXing(dt.years.substring(0,1));
        GetWuXing(dt.months.substring(0,1));
        GetWuXing(dt.days.substring(0,1));
        GetWuXing(dt.hours.substring(0,1));

        // The day stem gets the fixed label 日 instead of a getyongshen lookup.
        txtNgSS.setText(dt.getyongshen(dt.years));
        txtYgSS.setText(dt.getyongshen(dt.months));
        txtRgSS.setText("日");
        txtSgSS.setText(dt.getyongshen(dt.hours));

        // These three holders are reused for every branch. Each call sets all three, "" in the
        // slots that the branch has no hidden stem for.
        RefObject<String> canggan1 = new RefObject<String>("");
        RefObject<String> canggan2 = new RefObject<String>("");
        RefObject<String> canggan3 = new RefObject<String>("");

        // Hidden stems of the year branch. They are tallied, joined into one label (empty slots
        // add nothing), and given one getyongshen result per slot.
        dt.DhiZhiChangGanbyParam(dt.years.substring(1, 2), canggan1, canggan2, canggan3);

        GetWuXing(canggan1.argValue.toString());
        GetWuXing(canggan2.argValue.toString());
        GetWuXing(canggan3.argValue.toString());
        txtNCg.setText(canggan1.argValue.toString() + canggan2.argValue.toString() + canggan3.argValue.toString());
        txtNCgSS.setText(dt.getyongshen(canggan1.argValue.toString())  + dt.getyongshen(canggan2.argValue.toString()) +dt.getyongshen(canggan3.argValue.toString()));

        // The same three steps follow for the month, day and hour branches in turn; each call
        // overwrites all three holders.
        dt.DhiZhiChangGanbyParam(dt.months.substring(1, 2), canggan1, canggan2, canggan3);

        GetWuXing(canggan1.argValue.toString());
        GetWuXing(canggan2.argValue.toString());
        GetWuXing(canggan3.argValue.toString());
        txtYCg.setText(canggan1.argValue.toString() + canggan2.argValue.toString() + canggan3.argValue.toString());
        txtYCgSS.setText(dt.getyongshen(canggan1.argValue.toString())  + dt.getyongshen(canggan2.argValue.toString()) +dt.getyongshen(canggan3.argValue.toString()));

        dt.DhiZhiChangGanbyParam(dt.days.substring(1, 2), canggan1, canggan2, canggan3);

        GetWuXing(canggan1.argValue.toString());
        GetWuXing(canggan2.argValue.toString());
        GetWuXing(canggan3.argValue.toString());
        txtRCg.setText(canggan1.argValue.toString() + canggan2.argValue.toString() + canggan3.argValue.toString());
        txtRCgSS.setText(dt.getyongshen(canggan1.argValue.toString())  + dt.getyongshen(canggan2.argValue.toString()) +dt.getyongshen(canggan3.argValue.toString()));

        dt.DhiZhiChangGanbyParam(dt.hours.substring(1, 2), canggan1, canggan2, canggan3);

        GetWuXing(canggan1.argValue.toString());
        GetWuXing(canggan2.argValue.toString());
        GetWuXing(canggan3.argValue.toString());
        txtSCg.setText(canggan1.argValue.toString() + canggan2.argValue.toString() + canggan3.argValue.toString());
        txtSCgSS.setText(dt.getyongshen(canggan1.argValue.toString())  + dt.getyongshen(canggan2.argValue.toString()) +dt.getyongshen(canggan3.argValue.toString()));

        // GetRiganWangShui is given each branch character alone.
        txtNzs.setText(dt.GetRiganWangShui(dt.years.substring(1,2)));
        txtYzs.setText(dt.GetRiganWangShui(dt.months.substring(1,2)));
        txtRzs.setText(dt.GetRiganWangShui(dt.days.substring(1,2)));
        txtSzs.setText(dt.GetRiganWangShui(dt.hours.substring(1,2)));

        // GetNaYin takes the full two-character pillar.
        txtNny.setText(dt.GetNaYin(dt.years));
        txtYny.setText(dt.GetNaYin(dt.months));
        txtRny.setText(dt.GetNaYin(dt.days));
        txtSny.setText(dt.GetNaYin(dt.hours));

        // Both tables repeat 癸 and 亥 at the ends, so lastIndexOf gives 1..10 for stems and 1..12
        // for branches, and index 0 after a modulo still finds the wrapped character. For example
        // month stem 癸 gives j = 10, and (10 + 1) % 10 = 1 picks 甲.
        String szText1 = "癸甲乙丙丁戊己庚辛壬癸";
        String szText2 = "亥子丑寅卯辰巳午未申酉戌亥";
        // k comes from the year stem and picks the direction; j and m come from the month pillar
        // and are where the decade list starts counting.
        int k = szText1.lastIndexOf(dt.years.substring(0, 1));
        int j = szText1.lastIndexOf(dt.months.substring(0, 1));
        int m = szText2.lastIndexOf(dt.months.substring(1, 2));
        // This call comes before any QiYun_* field is read below; keep it ahead of them.
        dt.GetLunarHolDay(dt.intyear, dt.intmonth, dt.intday, dt.inthour, dt.intmin);
        // 甲丙戊庚壬 give an odd k and 乙丁己辛癸 an even k, so forward order is chosen for an odd year stem
        // with sex 0 or an even one with sex 1; the other two combinations run backward.
        if ((k % 2 == 0 && dt.sex == 1) || (k % 2 == 1 && dt.sex == 0)) {
            /*顺排*/
            Ny = dt.intmonth;
            // The forward case adds the *1 start offsets to the birth year and month.
            NN = dt.intyear;
            Ny+=dt.QiYun_Yue1;
            NN+=dt.QiYun_Nian1;
            // The day count appears only in this text and is not added to NN or Ny.
            txtQiYun.setText("命主从 " + dt.QiYun_Nian1 + "岁 " + dt.QiYun_Yue1 + "月 " + dt.QiYun_Day1 + "日  起大运");


            lstdy.clear();
            // Entry i2 steps i2 stems and i2 branches ahead of the month pillar. For example month
            // 丙寅 gives j = 4 and m = 4; i2 = 1 yields 丁卯 and i2 = 2 yields 戊辰.
            for (int i2 = 1; i2 < 18; i2++) {
                lstdy.add(szText1.substring((j + i2) % 10, (j + i2) % 10+1) + szText2.substring((m + i2) % 12, (m + i2) % 12+1));
            }




        } else {
            /*逆排*/
            Ny = dt.intmonth;
            // The backward case adds the *2 start offsets instead.
            NN = dt.intyear;
            Ny+=dt.QiYun_Yue2;
            NN+=dt.QiYun_Nian2;
            txtQiYun.setText("命主从 " + dt.QiYun_Nian2 + "岁 " + dt.QiYun_Yue2 + "月 " + dt.QiYun_Day2 + "日  起大运");

            lstdy.clear();
            // Adding 20 and 24 before subtracting keeps each index non-negative for i2 up to 17,
            // and each entry steps one back. For example month 丙寅 (j = 4, m = 4): i2 = 1 gives (23
            // % 10, 27 % 12) = (3, 3), which is 乙丑.
            for (int i2 = 1; i2 < 18; i2++) {
                lstdy.add(szText1.substring((j + 20 - i2) % 10, (j + 20-i2) % 10+1) + szText2.substring((m + 24 - i2) % 12, (m + 24-i2) % 12+1));
            }
        }
        // Decade columns start at NN and step ten years, so eight columns cover NN to NN+70.
        txtY1n.setText(NN + "");
        txtY2n.setText((NN+10) + "");
        txtY3n.setText((NN+20) + "");
        txtY4n.setText((NN+30) + "");
        txtY5n.setText((NN+40) + "");
        txtY6n.setText((NN+50) + "");
        txtY7n.setText((NN+60) + "");
        txtY8n.setText((NN+70) + "");

        // The age counts the birth year as 1. For example a start offset of 3 years gives NN =
        // birth year + 3, so the columns read 4岁, 14岁 and so on up to 74岁.
        txtY1s.setText((NN-dt.intyear+1)+ "岁");
        txtY2s.setText((10+NN-dt.intyear+1)+ "岁");
        txtY3s.setText((20+NN-dt.intyear+1)+ "岁");
        txtY4s.setText((30+NN-dt.intyear+1)+ "岁");
        txtY5s.setText((40+NN-dt.intyear+1)+ "岁");
        txtY6s.setText((50+NN-dt.intyear+1)+ "岁");
        txtY7s.setText((60+NN-dt.intyear+1)+ "岁");
        txtY8s.setText((70+NN-dt.intyear+1)+ "岁");

        // Only lstdy entries 0..7 are shown; split into stem and branch the same way as the
        // pillars.
        txtY1g.setText(lstdy.get(0).substring(0,1));
        txtY2g.setText(lstdy.get(1).substring(0,1));
        txtY3g.setText(lstdy.get(2).substring(0,1));
        txtY4g.setText(lstdy.get(3).substring(0,1));
        txtY5g.setText(lstdy.get(4).substring(0,1));
        txtY6g.setText(lstdy.get(5).substring(0,1));
        txtY7g.setText(lstdy.get(6).substring(0,1));
        txtY8g.setText(lstdy.get(7).substring(0,1));

        txtY1z.setText(lstdy.get(0).substring(1,2));
        txtY2z.setText(lstdy.get(1).substring(1,2));
        txtY3z.setText(lstdy.get(2).substring(1,2));
        txtY4z.setText(lstdy.get(3).substring(1,2));
        txtY5z.setText(lstdy.get(4).substring(1,2));
        txtY6z.setText(lstdy.get(5).substring(1,2));
        txtY7z.setText(lstdy.get(6).substring(1,2));
        txtY8z.setText(lstdy.get(7).substring(1,2));

        // The stem labels are computed from the text just written to the views, so these lines
        // must stay after the setText calls above.
        txtY1gInfo.setText(dt.getyongshen(txtY1g.getText().toString()));
        txtY2gInfo.setText(dt.getyongshen(txtY2g.getText().toString()));
        txtY3gInfo.setText(dt.getyongshen(txtY3g.getText().toString()));
        txtY4gInfo.setText(dt.getyongshen(txtY4g.getText().toString()));
        txtY5gInfo.setText(dt.getyongshen(txtY5g.getText().toString()));
        txtY6gInfo.setText(dt.getyongshen(txtY6g.getText().toString()));
        txtY7gInfo.setText(dt.getyongshen(txtY7g.getText().toString()));
        txtY8gInfo.setText(dt.getyongshen(txtY8g.getText().toString()));
        // Reuses the holders from the natal branches; each call overwrites them before the three
        // labels read them.
        dt.DhiZhiChangGanbyParam(txtY1z.getText().toString(), canggan1,canggan2,canggan3);

        txtY1zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtY1zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtY1zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));
        dt.DhiZhiChangGanbyParam(txtY2z.getText().toString(), canggan1,canggan2,canggan3);

        txtY2zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtY2zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtY2zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));
        dt.DhiZhiChangGanbyParam(txtY3z.getText().toString(), canggan1,canggan2,canggan3);

        txtY3zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtY3zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtY3zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));
        dt.DhiZhiChangGanbyParam(txtY4z.getText().toString(), canggan1,canggan2,canggan3);

        txtY4zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtY4zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtY4zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));
        dt.DhiZhiChangGanbyParam(txtY5z.getText().toString(), canggan1,canggan2,canggan3);

        txtY5zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtY5zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtY5zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));
        dt.DhiZhiChangGanbyParam(txtY6z.getText().toString(), canggan1,canggan2,canggan3);

        txtY6zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtY6zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtY6zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));
        dt.DhiZhiChangGanbyParam(txtY7z.getText().toString(), canggan1,canggan2,canggan3);

        txtY7zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtY7zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtY7zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));
        dt.DhiZhiChangGanbyParam(txtY8z.getText().toString(), canggan1,canggan2,canggan3);

        txtY8zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtY8zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtY8zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));

        // 胎元 comes from the month pillar; 命宫 and 身宫 come from the year stem, month branch and hour
        // branch, and 命宫 also takes the full time.
        String taiyun = dt.GetTaiYuan(dt.months);
        String minggong =  dt.GetMingGong(dt.years.substring(0,1),dt.months.substring(1,2),dt.hours.substring(1,2),dt.intyear,dt.intmonth,dt.intday,dt.inthour,dt.intmin);
        String shengong = dt.GetShenGong(dt.years.substring(0,1),dt.months.substring(1,2),dt.hours.substring(1,2));

        // km is the year passed to GetJiuQiBiao: if getGan for the Gregorian year gives the year
        // pillar's stem, that year is used; otherwise the year before. So when the year pillar
        // still shows the previous year's stem, km becomes intyear - 1.
        int km;
        if (getGan(dt.intyear).equals(dt.years.substring(0, 1))) {
            km = dt.intyear;
        } else {
            km = dt.intyear - 1;
        }
        String mg = dt.GetJiuQiBiao(km, sex);
        // A result among 震, 离, 巽 and 坎 is marked 东四命; any other gives 西四命.
        String s1 = "震离巽坎".indexOf(mg) >= 0 ? "东四命 ":"西四命 ";

        txtInfo01.setText("命宫：" + minggong +"（"+dt.GetNaYin(minggong)+"）");
        txtInfo02.setText("身宫：" + shengong +"（"+dt.GetNaYin(shengong)+"）");
        txtTaiYuan.setText("胎元：" + taiyun +"（"+dt.GetNaYin(taiyun)+"）");
        txtMingGua.setText("命卦：" + mg +"（"+s1+"）");
        // The year and day 空亡 are each computed from the full pillar string.
        txtNianKong.setText("年空：" + dt.GetKongWang(dt.years));
        txtRiKong.setText("日空：" + dt.GetKongWang(dt.days));


        // sshelper gets the lunar year, month and day, the hour, the eight pillar characters one
        // at a time, and the sex; its lists are read right after.
        SS = new sshelper(dt.nlyear,dt.nlmonth,dt.nlday,dt.inthour,String.valueOf(dt.years.charAt(0)),String.valueOf(dt.years.charAt(1)),String.valueOf(dt.months.charAt(0)),String.valueOf(dt.months.charAt(1)),String.valueOf(dt.days.charAt(0)),String.valueOf(dt.days.charAt(1)),String.valueOf(dt.hours.charAt(0)),String.valueOf(dt.hours.charAt(1)),dt.sex);

        String tmp = "";

        // Merges four lists into one space-separated line; GetStr skips a name already present.
        tmp = GetStr(tmp,SS.lstGanSS_ng1);
        tmp = GetStr(tmp,SS.lstGanSS_ng2);
        tmp = GetStr(tmp,SS.lstGanSS_ng3);
        tmp = GetStr(tmp,SS.lstGanSS_ng4);
        txtSS1.setText("年干神煞:"+tmp);

        tmp = "";
        tmp = GetStr(tmp,SS.lstNianZiSS1);
        tmp = GetStr(tmp,SS.lstNianZiSS2);
        tmp = GetStr(tmp,SS.lstNianZiSS3);
        tmp = GetStr(tmp,SS.lstNianZiSS4);
        txtSS2.setText("年支神煞:"+tmp);

        tmp = "";
        tmp = GetStr(tmp,SS.lstYueZiSS1);
        tmp = GetStr(tmp,SS.lstYueZiSS2);
        tmp = GetStr(tmp,SS.lstYueZiSS3);
        tmp = GetStr(tmp,SS.lstYueZiSS4);
        txtSS3.setText("月支神煞:"+tmp);

        tmp = "";
        tmp = GetStr(tmp,SS.lstGanSS_rg1);
        tmp = GetStr(tmp,SS.lstGanSS_rg2);
        tmp = GetStr(tmp,SS.lstGanSS_rg3);
        tmp = GetStr(tmp,SS.lstGanSS_rg4);
        txtSS4.setText("日干神煞:"+tmp);

        tmp = "";
        tmp = GetStr(tmp,SS.lstRiZiSS1);
        tmp = GetStr(tmp,SS.lstRiZiSS2);
        tmp = GetStr(tmp,SS.lstRiZiSS3);
        tmp = GetStr(tmp,SS.lstRiZiSS4);
        txtSS5.setText("日支神煞:"+tmp);

        tmp = "";
        // getrss must run here so rss belongs to this chart before it is appended; as a field it
        // would otherwise keep the previous chart's value.
        getrss();
        tmp = GetStr(tmp,SS.lstRiZhuSS1);
        tmp = GetStr(tmp,SS.lstRiZhuSS2);
        tmp = GetStr(tmp,SS.lstRiZhuSS3);
        tmp = GetStr(tmp,SS.lstRiZhuSS4);
        // rss is either empty or 四绝日 or 四离日, with no trailing space.
        tmp += rss;
        txtSS6.setText("日柱神煞:"+tmp);

        //第一次默认刷新
        SetLiuNian(1);
        SetLiuYue(1);

    }

    /**
     * Extra day-pillar label set by getrss; "" when the birth day matches neither rule.
     */
    private String rss = "";
    /**
     * Sets rss to 四绝日 in months 2, 5, 8 and 11 when the birth day is one less than the day of the
     * month's 节 (立春, 立夏, 立秋, 立冬: element 2 of GetJieQiOfMonth), or to 四离日 in months 3, 6, 9 and
     * 12 when it is one less than the day of the month's 中气 (春分, 夏至, 秋分, 冬至: element 5). In
     * other months day stays 0, so rss is always cleared.
     */
    private void getrss(){

        String Titles="";
        int day=0;
        if(dt.intmonth == 2 || dt.intmonth == 5 || dt.intmonth == 8 || dt.intmonth == 11){
            String[] jq = dt.GetJieQiOfMonth(dt.intyear,dt.intmonth,true);
            day = Integer.parseInt(jq[2]);
            Titles = "四绝日";
        }else if(dt.intmonth == 3 || dt.intmonth == 6 || dt.intmonth == 9 || dt.intmonth == 12){
            String[] jq = dt.GetJieQiOfMonth(dt.intyear,dt.intmonth,true);
            day = Integer.parseInt(jq[5]);
            Titles = "四离日";
        }

        // For example month 2 with jq[2] equal to "4" gives day 4, which matches a birth on day 3.
        if(day-1 == dt.intday){
            rss = Titles;
        }else{
            rss = "";
        }
    }
    /**
     * Appends each list item plus a space unless str already contains it, so the first order is
     * kept and repeats are dropped. For example str "" with the list [天乙, 文昌, 天乙] gives "天乙 文昌 ".
     */
    String GetStr(String str, List<String> lst){
        for (int i=0;i<lst.size();i++)
        {
            if (str.indexOf( lst.get(i))<0)
                str = str + lst.get(i) + " ";
        }
        return str;
    }
    /**
     * Finds the stem for a Gregorian year by (iYear - 3) % 10 in a table that starts with 癸. A
     * year ending in 4 gives index 1, 甲, and one ending in 3 gives index 0, 癸.
     */
    String getGan(int iYear)
    {
        String StrGan = "癸甲乙丙丁戊己庚辛壬癸";
        int yearidx = (iYear - 3) % 10;
        return StrGan.substring( yearidx,yearidx + 1);// 甲乙丙丁戊己庚辛壬癸
    }

    /**
     * Highlights decade column i and fills the ten year cells of that decade. i is 1..8 from the
     * listeners; any other value clears every highlight but still computes years from the offset.
     */
    void SetLiuNian(int i )
    {
        // Clears all first so exactly one column stays highlighted.
        ly1.setBackgroundResource(R.color.transparent);
        ly2.setBackgroundResource(R.color.transparent);
        ly3.setBackgroundResource(R.color.transparent);
        ly4.setBackgroundResource(R.color.transparent);
        ly5.setBackgroundResource(R.color.transparent);
        ly6.setBackgroundResource(R.color.transparent);
        ly7.setBackgroundResource(R.color.transparent);
        ly8.setBackgroundResource(R.color.transparent);
        if(i==1) ly1.setBackgroundResource(R.color.greenyellow);
        if(i==2) ly2.setBackgroundResource(R.color.greenyellow);
        if(i==3) ly3.setBackgroundResource(R.color.greenyellow);
        if(i==4) ly4.setBackgroundResource(R.color.greenyellow);
        if(i==5) ly5.setBackgroundResource(R.color.greenyellow);
        if(i==6) ly6.setBackgroundResource(R.color.greenyellow);
        if(i==7) ly7.setBackgroundResource(R.color.greenyellow);
        if(i==8) ly8.setBackgroundResource(R.color.greenyellow);

        // Years and ages of this decade. For example NN = birth year + 3 and i = 3 give ln = birth
        // year + 23 and lns = 24, so the cells show that year up to nine years later and ages 24
        // to 33.
        int lns = NN - dt.intyear + 1 + (i-1)*10;
        int ln = NN +(i-1)*10;
        txtN1.setText(ln + "");
        txtN2.setText((ln+1) + "");
        txtN3.setText((ln+2) + "");
        txtN4.setText((ln+3) + "");
        txtN5.setText((ln+4) + "");
        txtN6.setText((ln+5) + "");
        txtN7.setText((ln+6) + "");
        txtN8.setText((ln+7) + "");
        txtN9.setText((ln+8) + "");
        txtN0.setText((ln+9) + "");
        txtS1.setText(lns + "岁");
        txtS2.setText((lns+1) + "岁");
        txtS3.setText((lns+2) + "岁");
        txtS4.setText((lns+3) + "岁");
        txtS5.setText((lns+4) + "岁");
        txtS6.setText((lns+5) + "岁");
        txtS7.setText((lns+6) + "岁");
        txtS8.setText((lns+7) + "岁");
        txtS9.setText((lns+8) + "岁");
        txtS0.setText((lns+9) + "岁");

        // CalcYear gives a two-character pillar for a year; the stem and the branch are taken
        // separately, so it is called twice per year.
        txtN1g.setText(dt.CalcYear(ln+0).substring(0,1));
        txtN2g.setText(dt.CalcYear(ln+1).substring(0,1));
        txtN3g.setText(dt.CalcYear(ln+2).substring(0,1));
        txtN4g.setText(dt.CalcYear(ln+3).substring(0,1));
        txtN5g.setText(dt.CalcYear(ln+4).substring(0,1));
        txtN6g.setText(dt.CalcYear(ln+5).substring(0,1));
        txtN7g.setText(dt.CalcYear(ln+6).substring(0,1));
        txtN8g.setText(dt.CalcYear(ln+7).substring(0,1));
        txtN9g.setText(dt.CalcYear(ln+8).substring(0,1));
        txtN0g.setText(dt.CalcYear(ln+9).substring(0,1));

        txtN1z.setText(dt.CalcYear(ln+0).substring(1,2));
        txtN2z.setText(dt.CalcYear(ln+1).substring(1,2));
        txtN3z.setText(dt.CalcYear(ln+2).substring(1,2));
        txtN4z.setText(dt.CalcYear(ln+3).substring(1,2));
        txtN5z.setText(dt.CalcYear(ln+4).substring(1,2));
        txtN6z.setText(dt.CalcYear(ln+5).substring(1,2));
        txtN7z.setText(dt.CalcYear(ln+6).substring(1,2));
        txtN8z.setText(dt.CalcYear(ln+7).substring(1,2));
        txtN9z.setText(dt.CalcYear(ln+8).substring(1,2));
        txtN0z.setText(dt.CalcYear(ln+9).substring(1,2));

        // As in the decade columns, the labels read the stems back from the views, so they must
        // follow the setText calls above.
        txtN1gInfo.setText(dt.getyongshen(txtN1g.getText().toString()));
        txtN2gInfo.setText(dt.getyongshen(txtN2g.getText().toString()));
        txtN3gInfo.setText(dt.getyongshen(txtN3g.getText().toString()));
        txtN4gInfo.setText(dt.getyongshen(txtN4g.getText().toString()));
        txtN5gInfo.setText(dt.getyongshen(txtN5g.getText().toString()));
        txtN6gInfo.setText(dt.getyongshen(txtN6g.getText().toString()));
        txtN7gInfo.setText(dt.getyongshen(txtN7g.getText().toString()));
        txtN8gInfo.setText(dt.getyongshen(txtN8g.getText().toString()));
        txtN9gInfo.setText(dt.getyongshen(txtN9g.getText().toString()));
        txtN0gInfo.setText(dt.getyongshen(txtN0g.getText().toString()));

        // New holders are made here because the ones in ViewBazi are local to that method.
        RefObject<String> canggan1 = new RefObject<String>("");
        RefObject<String> canggan2 = new RefObject<String>("");
        RefObject<String> canggan3 = new RefObject<String>("");



        // For each year cell, the branch's hidden stems feed three labels; each call overwrites
        // the holders first.
        dt.DhiZhiChangGanbyParam(txtN1z.getText().toString() , canggan1,canggan2,canggan3);
        txtN1zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtN1zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtN1zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));

        dt.DhiZhiChangGanbyParam(txtN2z.getText().toString() , canggan1,canggan2,canggan3);
        txtN2zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtN2zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtN2zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));

        dt.DhiZhiChangGanbyParam(txtN3z.getText().toString() , canggan1,canggan2,canggan3);
        txtN3zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtN3zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtN3zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));

        dt.DhiZhiChangGanbyParam(txtN4z.getText().toString() , canggan1,canggan2,canggan3);
        txtN4zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtN4zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtN4zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));

        dt.DhiZhiChangGanbyParam(txtN5z.getText().toString() , canggan1,canggan2,canggan3);
        txtN5zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtN5zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtN5zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));

        dt.DhiZhiChangGanbyParam(txtN6z.getText().toString() , canggan1,canggan2,canggan3);
        txtN6zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtN6zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtN6zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));

        dt.DhiZhiChangGanbyParam(txtN7z.getText().toString() , canggan1,canggan2,canggan3);
        txtN7zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtN7zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtN7zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));

        dt.DhiZhiChangGanbyParam(txtN8z.getText().toString() , canggan1,canggan2,canggan3);
        txtN8zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtN8zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtN8zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));

        dt.DhiZhiChangGanbyParam(txtN9z.getText().toString() , canggan1,canggan2,canggan3);
        txtN9zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtN9zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtN9zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));

        dt.DhiZhiChangGanbyParam(txtN0z.getText().toString() , canggan1,canggan2,canggan3);
        txtN0zInfo1.setText(dt.getyongshen(canggan1.argValue.toString()));
        txtN0zInfo2.setText(dt.getyongshen(canggan2.argValue.toString()));
        txtN0zInfo3.setText(dt.getyongshen(canggan3.argValue.toString()));

    }

    /**
     * Highlights year cell i and fills the twelve month stems from the stem shown in that cell, so
     * it must run after SetLiuNian has filled txtN*g.
     */
    void SetLiuYue(int i){
        ln01.setBackgroundResource(R.color.transparent);
        ln02.setBackgroundResource(R.color.transparent);
        ln03.setBackgroundResource(R.color.transparent);
        ln04.setBackgroundResource(R.color.transparent);
        ln05.setBackgroundResource(R.color.transparent);
        ln06.setBackgroundResource(R.color.transparent);
        ln07.setBackgroundResource(R.color.transparent);
        ln08.setBackgroundResource(R.color.transparent);
        ln09.setBackgroundResource(R.color.transparent);
        ln10.setBackgroundResource(R.color.transparent);

        // Stays "" for i outside 1..10, which sends it to the final else branch below.
        String niangan = "";
        // Cell 10 reads txtN0g, the tenth year cell.
        if(i==1){ln01.setBackgroundResource(R.color.greenyellow);niangan = txtN1g.getText().toString();}
        if(i==2){ln02.setBackgroundResource(R.color.greenyellow);niangan = txtN2g.getText().toString();}
        if(i==3){ln03.setBackgroundResource(R.color.greenyellow);niangan = txtN3g.getText().toString();}
        if(i==4){ln04.setBackgroundResource(R.color.greenyellow);niangan = txtN4g.getText().toString();}
        if(i==5){ln05.setBackgroundResource(R.color.greenyellow);niangan = txtN5g.getText().toString();}
        if(i==6){ln06.setBackgroundResource(R.color.greenyellow);niangan = txtN6g.getText().toString();}
        if(i==7){ln07.setBackgroundResource(R.color.greenyellow);niangan = txtN7g.getText().toString();}
        if(i==8){ln08.setBackgroundResource(R.color.greenyellow);niangan = txtN8g.getText().toString();}
        if(i==9){ln09.setBackgroundResource(R.color.greenyellow);niangan = txtN9g.getText().toString();}
        if(i==10){ln10.setBackgroundResource(R.color.greenyellow);niangan = txtN0g.getText().toString();}

        // Logs the chosen stem under the tag "tab".
        Log.i("tab", niangan+"");

        String a01,a02,a03,a04,a05,a06,a07,a08,a09,a10,a11,a12;
        // The year stems pair up (甲/己, 乙/庚, 丙/辛, 丁/壬, and 戊/癸 through the else), and each pair
        // fixes the first month stem; the other eleven follow in stem order and wrap after 癸. For
        // example 乙 starts at 戊 and reaches 己 in the twelfth slot.
        if(niangan.equals("甲")||niangan.equals("己"))
        {
            a01 = "丙";a02 = "丁";a03 = "戊";a04 = "己";a05 = "庚";a06 = "辛";a07 = "壬";a08 = "癸";a09 = "甲";a10 = "乙";a11 = "丙";a12 = "丁";
        }else if(niangan.equals("乙")||niangan.equals("庚")){
            a01 = "戊";a02 = "己";a03 = "庚";a04 = "辛";a05 = "壬";a06 = "癸";a07 = "甲";a08 = "乙";a09 = "丙";a10 = "丁";a11 = "戊";a12 = "己";
        }else if(niangan.equals("丙")||niangan.equals("辛")) {
            a01 = "庚";a02 = "辛";a03 = "壬";a04 = "癸";a05 = "甲";a06 = "乙";a07 = "丙";a08 = "丁";a09 = "戊";a10 = "己";a11 = "庚";a12 = "辛";
        }else if(niangan.equals("丁")||niangan.equals("壬")) {
            a01 = "壬";a02 = "癸";a03 = "甲";a04 = "乙";a05 = "丙";a06 = "丁";a07 = "戊";a08 = "己";a09 = "庚";a10 = "辛";a11 = "壬";a12 = "癸";
        }else {
            // Reached for 戊, 癸 and any other text, including "".
            a01 = "甲";a02 = "乙";a03 = "丙";a04 = "丁";a05 = "戊";a06 = "己";a07 = "庚";a08 = "辛";a09 = "壬";a10 = "癸";a11 = "甲";a12 = "乙";
        }

        // Month slots 1..12 in order.
        txtYue01.setText(a01);
        txtYue02.setText(a02);
        txtYue03.setText(a03);
        txtYue04.setText(a04);
        txtYue05.setText(a05);
        txtYue06.setText(a06);
        txtYue07.setText(a07);
        txtYue08.setText(a08);
        txtYue09.setText(a09);
        txtYue10.setText(a10);
        txtYue11.setText(a11);
        txtYue12.setText(a12);
    }
    /**
     * Reads the row whose _id equals id from table user in the app's baziuser.db, opening or
     * creating that file; returns null when no row matches.
     */
    private Contact readDataBase(int id){

        SQLiteDatabase db = openOrCreateDatabase("baziuser.db", MODE_PRIVATE, null);

        // 按 _id 查询一个 Contact
        String table = "user";
        String[] columns = null;
        // id is an int, so the selection text is only digits and needs no bound arguments.
        String selection = "_id="+id;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor c = db.query(table, columns, selection, selectionArgs, groupBy,
                having, orderBy);
        Contact item = null;

        // Columns are read by position 0..9, so the table's column order must match; the loop
        // exits after the first row.
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                int userID= c.getInt(0);
                String name = c.getString(1);
                int year = c.getInt(2);
                int month = c.getInt(3);
                int day = c.getInt(4);
                int hour = c.getInt(5);
                int minute = c.getInt(6);
                String sex = c.getString(7);
                String country = c.getString(8);
                String city = c.getString(9);

                // The last two constructor arguments are 0 for every row read here.
                item = new Contact(userID,name,year,month,day,hour,minute,sex,country,city,0,0);
                break;
            }
        }
        // The cursor and database are closed before returning; the Contact holds only values
        // already read out.
        c.close();
        db.close();

        return item;
    }



}
