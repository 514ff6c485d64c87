/*
 * Shows the user's QR business card. onCreate encodes a link built from the user id into a
 * 350-pixel QR code, and when the avatar file is already stored locally it draws a half-size
 * rounded copy of that avatar in the centre of the code. When there is no local avatar, it starts
 * an asynchronous download with callback and does not build the QR image here. A bottom dialog,
 * built once and reused, holds cancel, share and save buttons, and save3SDcard writes the
 * displayed QR view to external storage as a PNG.
 */
package com.alvovel.smalltool.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.activity.baseactivity.BaseActivity;
import com.alvovel.smalltool.utils.GlobalVariable;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.smalltool.utils.image.ImageUtil;
import com.google.zxing.WriterException;
import com.fenletro.app.zxing.encoding.EncodingHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 二维码名片显示和分享
 */
public class MyQRCode extends BaseActivity
{
    ImageView                 icon, imageview;
    /**
     * Text encoded into the QR code; set in onCreate before any encoding.
     */
    String                    contentString = null;
    private TextView          top_title, top_left, top_right, textloginloc, logininfo;
    Dialog                    selectDialog;
    /**
     * Handed to ImageUtil.loadBitmap when the avatar has to be fetched from the network.
     */
    private ImageUtil.ImageCallback callback = new QrCodeImageCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The QR payload is a fixed page address with the user id appended as the query string.
        contentString = "www.qrcard.example/open.html?" + GlobalVariable.getUserId(getApplicationContext());
        setContentView(R.layout.activity_myqrcode);

        icon = (ImageView) findViewById(R.id.icon);
        imageview = (ImageView) findViewById(R.id.qrcode);
        logininfo = (TextView) findViewById(R.id.logininfo);
        textloginloc = (TextView) findViewById(R.id.textloginloc);

        top_title = (TextView) findViewById(R.id.top_title);
        top_left = (TextView) findViewById(R.id.top_bar_left);
        top_right = (TextView) findViewById(R.id.top_bar_right);
        // Shows the stored XMPP user name, or an empty label when none is saved.
        logininfo.setText(getApplicationContext().getSharedPreferences("client_preferences", Context.MODE_PRIVATE).getString("XMPP_USERNAME", ""));
        top_title.setText("我的二维码名片");

        top_left.setVisibility(View.VISIBLE);
        top_left.setOnClickListener(new QrCodeFinishListener(this));

        top_right.setText("更多");
        top_right.setVisibility(View.VISIBLE);
        top_right.setOnClickListener(new QrCodeShowDialogListener(this));

        SharedPreferences sharedPrefs = getApplicationContext().getSharedPreferences("client_preferences", Context.MODE_PRIVATE);
        String HEADURL_SMALL = sharedPrefs.getString("XMPP_IMGSMALLURL", "");
        // The local file name is the last path segment of the stored URL; "a/b/c.png" gives
        // "c.png", and a value without "/" is used whole because lastIndexOf returns -1 and -1 + 1
        // is 0.
        String imgName = HEADURL_SMALL.substring(HEADURL_SMALL.lastIndexOf("/") + 1);
        String imageUrlMD5Str = ImageUtil.getMD5(imgName);

        // The icon is tagged with ImageUtil.getMD5 of the file name before any asynchronous load
        // starts.
        icon.setTag(imageUrlMD5Str);
        Drawable drawer = ImageUtil.getDrawableByFile(this, imgName);
        if (drawer != null)
        {// 如果本地已经存在有
            // The cached drawable is cast to BitmapDrawable, and its bitmap is rounded by
            // Tool.toRoundCorner with 15 and shown as the icon.
            Bitmap src = Tool.toRoundCorner(((BitmapDrawable) drawer).getBitmap(), 15);
            icon.setImageBitmap(src);

            Bitmap bgBitmap;
            try
            {
                bgBitmap = EncodingHandler.createQRCode(contentString, 350);
                Bitmap compatBitmap = small(src);
                // A blank bitmap with the QR code's size and config receives the code first and
                // then the avatar on top of it.
                Bitmap bigBg = Bitmap.createBitmap(bgBitmap.getWidth(), bgBitmap.getHeight(), bgBitmap.getConfig());
                Canvas canvas = new Canvas(bigBg);
                canvas.drawBitmap(bgBitmap, 0, 0, null);
                // Centres the avatar; with a 350-pixel code and a 120-pixel avatar shrunk to 60,
                // both offsets are 175 - 30 = 145.
                canvas.drawBitmap(compatBitmap, (bgBitmap.getWidth() / 2) - (compatBitmap.getWidth() / 2), (bgBitmap.getHeight() / 2) - (compatBitmap.getHeight() / 2), null);
                imageview.setImageBitmap(bigBg);
            }
            catch (WriterException e)
            {
                // If encoding fails, the QR view stays empty.
                e.printStackTrace();
            }
        }
        else
        {// 异步去网络下载
            // Downloads the avatar asynchronously; callback receives the result, and no QR image
            // is drawn on this path.
            ImageUtil.loadBitmap(this, "http://api.example/assistant/" + HEADURL_SMALL, imgName, callback);
        }
    }

    final boolean ExistSDCard()
    {
        // Returns true only for the MEDIA_MOUNTED state, so a read-only mount counts as absent.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED))
        {
            return true;
        }
        else
            return false;
    }

    final void save3SDcard()
    {
        // Saves under a qrcard folder at the external storage root.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/qrcard/";
        File destDir = new File(path);
        if (!destDir.exists())
        {
            destDir.mkdirs();
        }
        String str = "xx";
        // The file name is fixed, so each save overwrites the previous image.
        File file = new File(destDir, str + ".png");
        try
        {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            imageview.setDrawingCacheEnabled(true);
            // The cache bitmap is copied before caching is turned off, because turning it off
            // destroys the cached bitmap.
            Bitmap bmp = Bitmap.createBitmap(imageview.getDrawingCache());
            imageview.setDrawingCacheEnabled(false);

            // PNG is lossless, so the quality value 100 has no effect.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);

            fos.flush();
            fos.close();
            // The scan broadcast asks the media scanner to scan the file, so the saved image appears in
            // galleries.
            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

            // The toast shows the full path of the saved file.
            Toast.makeText(this, "图片已经保存至" + file, Toast.LENGTH_LONG).show();
        }
        catch (IOException e)
        {
            // A write failure is only printed, and no toast is shown.
            e.printStackTrace();
        }
    }

    /**
     * 底部弹出的窗体
     */
    final void showDialog()
    {
        // The dialog and its listeners are created on the first call only; later calls just show
        // it again.
        if (selectDialog == null)
        {

            selectDialog = new Dialog(this, R.style.BottomDialog);
            WindowManager m = getWindowManager();
            Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用

            Window w = selectDialog.getWindow();
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.gravity = Gravity.BOTTOM;
            w.setAttributes(lp);

            LayoutInflater inflater = LayoutInflater.from(this);
            View layout = inflater.inflate(R.layout.show_msg_pic_layout, null); // 添加布局
            selectDialog.setContentView(layout);
            Window dialogWindow = selectDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes(); // 获取对化框当前的参数值
            dialogWindow.setAttributes(params);
            // A touch outside the dialog dismisses it.
            selectDialog.setCanceledOnTouchOutside(true);

            layout.findViewById(R.id.btn_dialog_cancel2).setOnClickListener(new QrCodeFinishListener(this));

            layout.findViewById(R.id.btn_dialog_share2).setOnClickListener(new ShareQrCodeImageCallback(this));

            layout.findViewById(R.id.btn_dialog_save2).setOnClickListener(new DismissDialogListener(this));

            WindowManager.LayoutParams p = w.getAttributes(); // 获取对话框当前的参数值
            // The width is 90% of the display width; on a 1080-pixel screen it is 972.
            p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
            selectDialog.getWindow().setAttributes(p); // 设置生效

        }
        selectDialog.show();
    }

    /**
     * 缩小一半
     */
    final Bitmap small(Bitmap bitmap)
    {
        Matrix matrix = new Matrix();
        // Halves both sides, so a 120 × 120 avatar becomes 60 × 60; the true filter flag smooths
        // the scaling.
        matrix.postScale(0.5f, 0.5f); // 长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return resizeBmp;
    }
}
