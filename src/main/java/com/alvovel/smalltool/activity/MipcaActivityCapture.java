/*
 * Runs a barcode scanner screen that can read codes from the camera preview or from a picked
 * gallery image. The camera opens only once a preview surface exists: onResume opens it at once
 * when hasSurface is already set, and otherwise waits for surfaceCreated. onPause tears the
 * CaptureActivityHandler down and closes the driver, so the next resume rebuilds both.
 * handleDecode beeps, vibrates and posts a decoded text to mHandler, while a gallery pick is
 * resolved to a file path in onActivityResult and handed to a background PhotoDecodeTask;
 * decodeImage decodes a file path with ZXing. receiveSuccessfull handles server JSON replies and,
 * for an accepted add, sends an XMPP notice to the peer before finishing.
 */
package com.alvovel.smalltool.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alvovel.smalltool.R;
import com.alvovel.smalltool.utils.Tool;
import com.alvovel.xmpp.Constants;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.fenletro.app.zxing.camera.CameraManager;
import com.fenletro.app.zxing.decoding.BitmapLuminanceSource;
import com.fenletro.app.zxing.decoding.CaptureActivityHandler;
import com.fenletro.app.zxing.decoding.DecodeFormatManager;
import com.fenletro.app.zxing.decoding.InactivityTimer;
import com.fenletro.app.zxing.view.ViewfinderView;
import com.torvenia.net.HttpListener;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import org.jivesoftware.smack.Chat;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.XMPPException;
import org.json.JSONException;
import org.json.JSONObject;

public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback,HttpListener
{
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the surface callback.
     */
    private boolean                                   hasSurface;
    /**
     * Reset to null in every onResume and assigned nowhere else, so a new CaptureActivityHandler
     * always receives null here, as it does for characterSet.
     */
    private Vector                                    decodeFormats;
    private String                                    characterSet;
    private InactivityTimer                           inactivityTimer;
    private MediaPlayer                               mediaPlayer;
    private boolean                                   playBeep;
    private ViewfinderView                            viewfinderView;
    /**
     * Request code for the image chooser started by openAlbum; onActivityResult reacts to this
     * code only.
     */
    private static final int                          REQUEST_CODE         = 2;
    private Dialog                                    selectDialog;
    private TextView                                  top_title, top_left, top_right;
    private Bitmap                                    scanBitmap;
    private static final float                        BEEP_VOLUME          = 0.10f;
    private static final long                         VIBRATE_DURATION     = 200L;
    private boolean                                   vibrate;
    /**
     * Non-null only while the camera runs; onPause quits and clears it, and initCamera builds a
     * new one only when it is null.
     */
    private CaptureActivityHandler                    handler;
    private static final int                          SCANNIN_GREQUEST_CODE = 1;
    String                                            photo_path;
    ProgressDialog                                    mProgress;
    /**
     * The what code for a decoded text posted to mHandler, with the text carried in obj.
     */
    private static final int                          PARSE_BARCODE_SUC    = 300;
    private static final int                          PARSE_BARCODE_FAIL   = 303;
    /**
     * Filled in onCreate from "client_preferences"; sendAddPush reads the XMPP user fields from
     * it.
     */
    private SharedPreferences                         sharedPrefs          = null;

    public SharedPreferences getSharedPrefs()
    {
        return sharedPrefs;
    }

    public void setSharedPrefs(SharedPreferences sharedPrefs)
    {
        this.sharedPrefs = sharedPrefs;
    }

    public ViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    /**
     * Returns null while paused, or when the camera driver failed to open.
     */
    public Handler getHandler()
    {
        return handler;
    }

    public void drawViewfinder()
    {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setSharedPrefs(getSharedPreferences("client_preferences", Context.MODE_PRIVATE));
        setContentView(R.layout.activity_capture);
        // CameraManager must be initialised here, before initCamera and onPause call
        // CameraManager.get().
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        top_title = (TextView) findViewById(R.id.top_title);
        top_left = (TextView) findViewById(R.id.top_bar_left);
        top_right = (TextView) findViewById(R.id.top_bar_right);

        top_title.setText("扫描二维码");

        top_left.setOnClickListener(new CaptureFinishListener(this));

        top_right.setOnClickListener(new CaptureOpenListener(this));
        top_right.setVisibility(View.VISIBLE);

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        /** Surface初始化完成后执行初始化照相机的操作 */
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the activity resumes while its surface still exists, surfaceCreated does not fire
        // again, so the camera has to be opened directly.
        if (hasSurface)
        {
            initCamera(surfaceHolder);
        }
        else
        {
            // Otherwise surfaceCreated opens the camera later. The push-buffers type is needed for
            // camera preview on old platform versions and is ignored on newer ones.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal (silent or vibrate) turns the beep off for this
        // resume, while vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
        {
            playBeep = false;
        }
        // Must run after playBeep is decided, because it creates a player only when playBeep is
        // true.
        initBeepSound();
        vibrate = true;

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (handler != null)
        {
            // Decoding is stopped before the driver closes, and clearing the field lets initCamera
            // build a fresh handler on the next resume.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy()
    {
        inactivityTimer.shutdown();
        if (mediaPlayer != null)
        {
            // Releasing the player here frees the beep sound that initBeepSound prepared.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REQUEST_CODE is handled; any other request code does nothing beyond the super call.
        switch (requestCode)
        {
        case REQUEST_CODE:
            // 获取选中图片的路径
            if (data != null)
            {
                // A cancelled chooser delivers null data and skips all of this.
                Uri uri = data.getData();
                Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                if (cursor == null)
                {
                    // With no cursor, the path is the URI string with its first seven characters
                    // dropped.
                    photo_path = uri.toString().substring(7, uri.toString().length());
                }
                else
                {
                    // If the cursor is empty or has no path column, photo_path keeps its earlier value.
                    if (cursor.moveToFirst() && cursor.getColumnIndex(MediaStore.Images.Media.DATA) >= 0)
                    {
                        photo_path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    }

                    cursor.close();
                }

                // A non-cancelable progress dialog stays up while PhotoDecodeTask runs on its own
                // thread, off the UI thread.
                mProgress = new ProgressDialog(MipcaActivityCapture.this);
                mProgress.setMessage("正在扫描...");
                mProgress.setCancelable(false);
                mProgress.show();

                new Thread(new PhotoDecodeTask(this)).start();
            }
            break;
        }
    }

    /**
     * 打开相册选一张二维码图片，结果回到 onActivityResult 的 REQUEST_CODE
     */
    static void openAlbum(MipcaActivityCapture capture)
    {
        Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        innerIntent.setType("image/*");
        capture.startActivityForResult(Intent.createChooser(innerIntent, "选择二维码图片"), REQUEST_CODE);
    }

    /**
     * Receives the PARSE_BARCODE_SUC messages that handleDecode posts.
     */
    Handler mHandler = new CaptureResultHandler(this);

    @SuppressWarnings("unused")
    private void showDialog()
    {
    }

    /**
     * 处理扫描结果
     */
    public void handleDecode(Result result, Bitmap barcode)
    {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        String resultString = result.getText();
        Tool.print(resultString);
        // An empty decoded text only shows a toast and posts nothing.
        if (resultString.equals(""))
        {
            Toast.makeText(MipcaActivityCapture.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // obtainMessage takes a pooled Message bound to mHandler, and the text rides in obj.
            android.os.Message m = mHandler.obtainMessage();
            m.what = PARSE_BARCODE_SUC;
            m.obj = resultString;
            mHandler.sendMessage(m);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder)
    {
        try
        {
            // If opening fails with an IOException or a runtime error, the method returns before a
            // handler exists, so no frames are decoded.
            CameraManager.get().openDriver(surfaceHolder);
        }
        catch (IOException ioe)
        {
            return;
        }
        catch (RuntimeException e)
        {
            return;
        }
        if (handler == null)
        {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    public void surfaceCreated(SurfaceHolder holder)
    {
        // Guards against a repeated surfaceCreated opening the camera twice.
        if (!hasSurface)
        {
            hasSurface = true;
            initCamera(holder);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Clearing the flag makes the next onResume register for the callback instead of opening
        // the camera on a dead surface.
        hasSurface = false;

    }

    private void initBeepSound()
    {
        // Builds the player once; a later resume keeps the existing one.
        if (playBeep && mediaPlayer == null)
        {
            // Play the beep on the music stream.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            // The descriptor is closed right after setDataSource has taken it.
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try
            {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                // Preparing synchronously here lets start() play the beep without delay later.
                mediaPlayer.prepare();
            }
            catch (IOException e)
            {
                // On a read failure the player is dropped, so playBeepSoundAndVibrate skips the
                // sound but still vibrates.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate()
    {
        if (playBeep && mediaPlayer != null)
        {
            mediaPlayer.start();
        }
        if (vibrate)
        {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for VIBRATE_DURATION, 200 ms.
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    /**
     * As a field initialiser this is set before onCreate, so it is ready by the time initBeepSound
     * attaches it.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new CaptureCompletionListener(this);

    /**
     * Returns null for a null or empty path, an unreadable image file, or an image with no barcode
     * found.
     */
    final Result decodeImage(String path)
    {
        Result resultString = null;
        if (TextUtils.isEmpty(path))
        {
            resultString = null;
        }
        else
        {
            System.out.println("path::" + path);
            MultiFormatReader multiFormatReader = new MultiFormatReader();

            // 解码的参数
            Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>(2);
            // 可以解析的编码类型
            Vector<BarcodeFormat> decodeFormats = null;
            if (decodeFormats == null || decodeFormats.isEmpty())
            {
                decodeFormats = new Vector<BarcodeFormat>();

                // 这里设置可扫描的类型
                decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
                decodeFormats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
            }
            // POSSIBLE_FORMATS limits the reader to the 1D, QR and Data Matrix formats gathered
            // above.
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
            // 设置解析的字符编码格式为UTF8
            hints.put(DecodeHintType.CHARACTER_SET, "UTF8");
            // 设置解析配置参数
            multiFormatReader.setHints(hints);

            // 开始对图像资源解码
            try
            {
                // BitmapFactory returns null when the file can't be decoded as an image, which
                // ends the method with null.
                Bitmap bitmap = BitmapFactory.decodeFile(path);
                if (bitmap == null)
                {
                    return null;
                }
                // The bitmap becomes a luminance source, then a hybrid-binarized BinaryBitmap;
                // decodeWithState applies the hints set above.
                resultString = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(new BitmapLuminanceSource(bitmap))));
                System.out.println("result::" + resultString.getText());
            }
            catch (NotFoundException e)
            {
                // When no code is found, resultString stays null and that is what gets returned.
                e.printStackTrace();
            }
        }
        return resultString;
    }

    private void showToast(String msg)
    {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void receiveSuccessfull(String result, int type) throws JSONException
    {
        JSONObject json = null;
        // The whole reply must be a JSON object; a parse failure throws JSONException to the
        // caller.
        json = new JSONObject(result);
        switch (type)
        {
        // Only request type 5 is handled; other types are ignored.
        case 5:
            String opt = json.getString("opt");
            String msg = json.getString("msg");
            Tool.print(opt + msg);

            // opt must be a numeric string, or parseInt throws NumberFormatException.
            switch (Integer.parseInt(opt))
            {
            case 5:
                // The peer address is the returned jid with Constants.REMOTE_URL appended.
                String remote = json.getString("jid") + Constants.REMOTE_URL;

                showToast(msg);

                // The XMPP notice is sent before finish, so it goes out even though the screen is
                // closing.
                sendAddPush(remote);

                finish();

                break;
            case 4:
                showToast(msg);

                finish();

                break;
            case 3:
                showToast(msg);

                finish();

                break;
            // Any other opt shows a failure toast and leaves the scanner open.
            default:
                showToast("添加失败");
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void receiveFailure(int errorId, String string)
    {

    }

    private void sendAddPush(String remote) throws JSONException
    {
        // Opens a chat to the peer over the shared static Constants.xmppConnection, with no
        // message listener.
        Chat chat = Constants.xmppConnection.getChatManager().createChat(remote, null);
        org.jivesoftware.smack.packet.Message msg = new org.jivesoftware.smack.packet.Message();
        JSONObject json = new JSONObject();
        // The body carries the local user's name and id as JSON; missing preferences give "" and
        // 0.
        json.put("username", getSharedPrefs().getString("XMPP_USERNAME", ""));
        json.put("userid", getSharedPrefs().getInt("XMPP_USERID", 0));
        json.put("status", "addfriend");
        msg.setBody(json.toString());
        msg.setProperty("tousername", getSharedPrefs().getString("XMPP_USERNAME", ""));
        msg.setProperty("uid", getSharedPrefs().getString("XMPP_UID", ""));
        msg.setProperty("messagetype", "handle");

        try {
            // A send failure is only printed, and receiveSuccessfull still finishes the activity.
            chat.sendMessage(msg);
        } catch (XMPPException e) {
            e.printStackTrace();
        }
    }
}
