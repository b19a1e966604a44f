/*
 * Runs a full-screen portrait camera for photographing one side of a document, with the front or
 * back side chosen by the isZ extra. The surface callbacks own the camera: surfaceCreated opens it
 * and draws the centred focus frame on the mask, surfaceChanged configures sizes and starts
 * preview plus autofocus, and surfaceDestroyed releases it. A shutter tap scales the on-screen
 * frame to picture pixels and calls takePicture, whose callback is built with this activity.
 * ActivityHandler receives the saved path as a message, returns it with result code 20 for front
 * or 40 for back, and finishes.
 */
package com.welmenix.bocop.container.remote.activity;

import android.content.Intent;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welmenix.bocop.base.core.BaseActivity;
import com.welmenix.bocop.base.widget.TextHelper;
import com.welmenix.bocop.container.remote.R;
import com.welmenix.bocop.container.remote.view.CountryMaskView;
import com.dratania.ofa.log.Logger;
import com.dratania.ofa.utils.UnitUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 自定义相机 - 驻外
 */
public class CountryCameraActivity extends BaseActivity implements Camera.AutoFocusCallback, SurfaceHolder.Callback, View.OnClickListener, View.OnTouchListener {

    /**
     * Crop size in picture pixels. It is computed on the first shutter tap and reused for later
     * taps, so it keeps the picture size that was in force at that time.
     */
    private Point focusPoint = null; //对焦点

    Camera camera; //相机
    private Camera.Parameters cameraParameters; //相机参数
    /**
     * Which side is being shot. It is false until getDataFromBefore reads the extra, which itself
     * defaults to true. It picks the tip image in init and the result code in ActivityHandler.
     */
    public boolean front;
    /**
     * Chosen once by configurePreview and kept across surface re-creation, so later surfaces reuse
     * the first choice; pictureSize works the same way.
     */
    private Camera.Size previewSize;
    private Camera.Size pictureSize;
    /**
     * Set when configurePreview starts preview and cleared in releaseCamera; takePicture does
     * nothing while it is false.
     */
    boolean previewing; //当前是否正在预览
    /**
     * Holds the action of the next tap, not the current state: it starts true, so the first tap
     * switches to torch mode.
     */
    private boolean flashOn = true; //下次点击时是否打开闪光灯

    private SurfaceView surfaceView = null;

    SurfaceHolder surfaceHolder;

    private CountryMaskView maskView = null;
    /**
     * Screen pixels from DisplayMetrics, filled by initLayoutSizes and refreshed by
     * chooseBestPreviewSize; the size-choosing ratios and the focus-frame geometry read them.
     */
    private int screenWidth;
    private int screenHeight;
    /**
     * Focus frame size in screen pixels: 86% of the width and 73% of the height.
     */
    private int focusWidth;
    private int focusHeight;
    private ImageButton shutterButton;
    private ImageButton lightButton;
    private ImageButton backButton;

    private ImageView backTip;
    private ImageView frontTip;
    private ImageView displayTip;
    private RelativeLayout displayTipLayout;
    private ImageView takePhotoTip;


    private Bundle resultBundle = null;
    private Handler uiHandler = new Handler();

    //随手指点击出现的聚焦
    View focusIndexView;
    /**
     * Coordinates passed to takePicture, stored on the activity so they are available when
     * pictureCallback, built with this activity, runs.
     */
    int touchX;
    int touchY;

    /**
     * Created in init; handleMessage expects msg.obj to hold the picture path.
     */
    ActivityHandler handler;

    @Override
    public void setLayout() {
        // requestWindowFeature has to come before setContentView, or the platform throws, so this
        // order matters.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.country_activity_camera);
    }

    @Override
    public int getPermission() {
        return 0;
    }

    @Override
    public void init() {
        surfaceView = (SurfaceView) findViewById(R.id.camera_surfaceview);
        surfaceView.setFocusable(true);
        surfaceView.setFocusableInTouchMode(true);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
        // Registers for surface events; the camera is opened and released only from those
        // callbacks, never from init.
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.setKeepScreenOn(true);

        shutterButton = (ImageButton) findViewById(R.id.btn_shutter); //拍照
        lightButton = (ImageButton) findViewById(R.id.ib_light); //闪光灯
        backButton = (ImageButton) findViewById(R.id.button_back); //返回

        maskView = (CountryMaskView) findViewById(R.id.view_mask); //遮罩

        frontTip = (ImageView) findViewById(R.id.iv_tip_front); //正面提示
        backTip = (ImageView) findViewById(R.id.iv_tip_back); //反面提示
        displayTip = (ImageView) findViewById(R.id.iv_tip_display); //小贴士按钮
        displayTipLayout = (RelativeLayout) findViewById(R.id.rl_tip_display); //小贴士布局
        takePhotoTip = (ImageView) findViewById(R.id.iv_take_photo_tip); //拍照提示图片
        focusIndexView = findViewById(R.id.focus_index);

        // Must run after the views are found, since it resizes surfaceView and shutterButton.
        initLayoutSizes();
        handler = new ActivityHandler(this);

        //如果进入相机前有弹框选择了正面或反面，添加对应的提示
        if (front) {
            frontTip.setVisibility(View.VISIBLE);
            backTip.setVisibility(View.GONE);
        } else {
            backTip.setVisibility(View.VISIBLE);
            frontTip.setVisibility(View.GONE);
        }

        // Each touch on the preview refocuses and shows the animated focus marker through onTouch.
        surfaceView.setOnTouchListener(this);
    }

    /**
     * 根据屏幕尺寸调整预览界面及快门按钮大小
     */
    private void initLayoutSizes() {
        // The preview fills the whole display; chooseBestPreviewSize then picks a camera size
        // whose ratio is within 0.15 of this screen ratio.
        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;//获取屏幕的宽度
        screenHeight = dm.heightPixels;//获取屏幕的高度
        lp.width = screenWidth;
        lp.height = screenHeight;

		//指定对焦方框的尺寸
        focusWidth = (int)(screenWidth * 0.86);
        focusHeight = (int)(screenHeight * 0.73);

        surfaceView.setLayoutParams(lp);


        ViewGroup.LayoutParams lp1 = shutterButton.getLayoutParams();
        // The shutter is a fixed 60dp square, converted to pixels for the current density.
        lp1.width = UnitUtils.dip2px(60);
        lp1.height = UnitUtils.dip2px(60);
        shutterButton.setLayoutParams(lp1);
    }

    @Override
    public void setEventListener() {
        super.setEventListener();

        shutterButton.setOnClickListener(this);
        lightButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        displayTip.setOnClickListener(this);
        displayTipLayout.setOnClickListener(this);
    }

    @Override
    public void getDataFromBefore() {
        // front defaults to true when the caller supplies no isZ extra.
        super.getDataFromBefore();

        Intent intent = getIntent();
        front = intent.getBooleanExtra("isZ", true); //true为正面，false为反面
    }

    /**
     * 由于预览和图片大小不一致，将预览屏幕的矩形缩放为能代表图片的裁剪尺寸
     */
    private Point scaleToPicture(int x, int y) {
        //获取预览屏幕宽高
        int previewWidth = screenWidth;
        int previewHeight = screenHeight;

        //获取本次拍照图片大小
        Point pictureSize = getPictureSize2();
        // Picture sides are swapped when the picture and screen differ in orientation, so that
        // width scales by width and height by height. Example: with a 1080x1920 screen and a
        // 1920x1080 picture, sameOrientation is false and the picture is treated as 1080x1920; a
        // 928x1401 frame then scales 1:1 to 928x1401 and is returned as (1401, 928).
        boolean sameOrientation = (pictureSize.x > pictureSize.y) == (previewWidth > previewHeight);
        int pictureWidth = sameOrientation ? pictureSize.x : pictureSize.y;
        int pictureHeight = sameOrientation ? pictureSize.y : pictureSize.x;

        //返回缩放后按照实际图片大小缩放裁剪矩形大小
        Point crop = new Point((int)((float)pictureWidth/previewWidth*x), (int)((float)pictureHeight/previewHeight*y));
        // The crop is cut from the picture before it is turned, so across orientations its sides swap.
        return sameOrientation ? crop : new Point(crop.y, crop.x);
    }

    /**
     * 获取本次相机拍照图片尺寸
     * @return
     */
    public Point getPictureSize2() {
        //获取拍照照片尺寸
        Camera.Parameters parameters = camera.getParameters();
        // Reads the size currently set on the camera, so it reflects pictureSize only after
        // configurePreview has applied it; the camera must be open.
        Camera.Size size = parameters.getPictureSize();
        Point pointSize = new Point(size.width, size.height);
        return pointSize;
    }

    /**
     * 创建焦点矩形，用于页面绘制及缩放到图片尺寸
     * @param width
     * @param height
     * @return
     */
    private Rect buildFocusRect(int width, int height) {
        // Centres the rectangle on the screen. Example: a 1080x1920 screen and a 928x1401 frame
        // give left 540-464 = 76 and top 960-700 = 260, so Rect(76, 260, 1004, 1661).
        int left = screenWidth/2 - width/2;
        int top = screenHeight/2 - height/2;
        return new Rect(left, top, left+width, top+height);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_shutter) { //点击快门拍照
            if (focusPoint == null) { //如果对焦区域未定，使用中间区域
                // Only the full frame size is passed, so the crop is always the centred frame
                // scaled to picture pixels, never a touched area.
                focusPoint = scaleToPicture(focusWidth, focusHeight);
            }
            takePicture(focusPoint.x, focusPoint.y);
        } else if (view.getId() == R.id.button_back) { //返回
            finish();
        } else if (view.getId() == R.id.ib_light) { //闪光灯
            // Both branches pass the current flag and then invert it, so taps alternate between
            // torch on and flash off.
            if (flashOn) {
                setFlashLight(flashOn);
                flashOn = false;
            } else {
                setFlashLight(flashOn);
                flashOn = true;
            }
        } else if (view.getId() == R.id.iv_tip_display) { //使用小贴士
            // The tip button stays disabled while the tip layout is shown; tapping the layout
            // hides it and re-enables the button, so the two states stay paired.
            displayTip.setEnabled(false);
            displayTipLayout.setVisibility(View.VISIBLE);
            if (front) {
                takePhotoTip.setBackgroundResource(R.drawable.remote_take_photo_front);
            } else {
                takePhotoTip.setBackgroundResource(R.drawable.remote_take_photo_back);
            }
            displayTipLayout.setEnabled(true);
        } else if (view.getId() == R.id.rl_tip_display) { //使用小贴士消失
            displayTip.setEnabled(true);
            displayTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 预览页面更改时
     * @param holder
     * @param width
     * @param height
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The camera can be null when opening failed and finish is pending; returning early avoids
        // configuring a missing camera.
        if (camera == null) {
            return;
        }
        startPreviewAndFocus(surfaceHolder, width, height);
    }

    /**
     * 预览页面创建时
     * @param holder
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The mask frame is set whether or not opening succeeded.
        openCamera();
        if (maskView != null) {
            Rect rect = buildFocusRect(focusWidth, focusHeight);
            maskView.setCenterRect(rect);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is released whenever the surface goes away and is reopened in the next
        // surfaceCreated.
        releaseCamera();
    }

    /**
     * 开启相机
     */
    public void openCamera() {
        try {
            // On failure a toast is shown and finish is requested, leaving camera null so
            // surfaceChanged returns early.
            camera = Camera.open(); //每次获取都是新的实例
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("\u6444\u50cf\u5934\u5f00\u542f\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u88ab\u5360\u7528");
            finish();
        }
    }

    /**
     * 开启预览并自动对焦
     */
    public void startPreviewAndFocus(SurfaceHolder holder, int width, int height) {
        configurePreview(width, height, holder); //初始化相机信息
        // Requires a non-null camera; surfaceChanged checks this before calling.
        camera.autoFocus(this);
    }

    public void releaseCamera() {
        //关闭预览并释放资源
        if (camera != null) {
            // The callback is cleared before stopping so no preview frame arrives during release;
            // camera is set to null so later guards treat it as closed.
            camera.setPreviewCallback(null); //置空回调
            camera.stopPreview();
            previewing = false;
            camera.release();
            camera = null;
        }
    }


    //设置参数，开启预览
    private void configurePreview(int w, int h, SurfaceHolder holder) {
    //设置camera参数
        cameraParameters = camera.getParameters();
        cameraParameters.setPictureFormat(ImageFormat.JPEG);
        // Rotates only the on-screen preview to portrait; captured picture data keeps the sensor
        // orientation, which is why scaleToPicture swaps sides.
        camera.setDisplayOrientation(90); //相机旋转90度，以便预览
    //持续对焦模式
        List<String> supportedFocusModes = cameraParameters.getSupportedFocusModes();
        // If neither continuous mode is supported, the camera's default focus mode is left in
        // place.
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            //摄影持续自动对焦模式
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            //视屏持续自动对焦模式
            cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
    //设置预览大小
        if(previewSize == null) {
            // chooseBestPreviewSize runs first and refreshes screenWidth and screenHeight, which
            // chooseBestPictureSize then reads.
            previewSize = chooseBestPreviewSize();
        }
    //设置图片拍摄大小
        if(pictureSize == null) {
            pictureSize = chooseBestPictureSize();
        }
        if (pictureSize != null) {
            cameraParameters.setPictureSize(pictureSize.width, pictureSize.height);
        }
        if (previewSize != null) {
            cameraParameters.setPreviewSize(previewSize.width, previewSize.height);
        }

    //打开预览
        try {
            // A rejected parameter set is only printed; preview still starts with whatever
            // settings the camera kept.
            camera.setParameters(cameraParameters);
            camera.setPreviewDisplay(holder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.startPreview();
        // Marks the camera as ready for takePicture.
        previewing = true;
    }

    /**
     * 拍照
     */
    public void takePicture(int touchX, int touchY) {
        // Ignores the tap when preview has not started or the camera is closed.
        if (previewing && camera != null) {
            this.touchX = touchX;
            this.touchY = touchY;
            camera.takePicture(null, null, pictureCallback);
        }
    }
    /**
     * Built during field initialization with this activity, before any camera exists.
     */
    Camera.PictureCallback pictureCallback = new CameraPictureCallback(this);


    public void setFlashLight(boolean on) {
        // Returns silently when there is no camera or the device lists no flash modes, so the tap
        // has no visible effect.
        if (camera == null) { return; }

        Camera.Parameters params = camera.getParameters();
        if (params == null) {
            return;
        }

        List<String> flashModes = params.getSupportedFlashModes(); //获取支持的modes
        if (flashModes == null) {
            return;
        }

        String flashMode = params.getFlashMode(); //获取当前mode
        if (on) {
              //Camera.Parameters.FLASH_MODE_TORCH,如果支持开启闪光灯具有持续照明
              if (!Camera.Parameters.FLASH_MODE_TORCH.equals(flashMode)) {
                  if (flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                      params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                      camera.setParameters(params);
                  }
              }
        } else {
              if (!Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
                  if (flashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                      params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                      camera.setParameters(params);
                  }
              }
         }
    }

    //计算预览的最佳方案，previewSize，跟屏幕的宽高相同
    private Camera.Size chooseBestPreviewSize() {
        Camera.Parameters parameters = camera.getParameters();

        //默认的预览尺寸
        Camera.Size minPreviewSize = parameters.getPreviewSize();

        List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
        // Falls back to the camera's current preview size when no supported list is available.
        if (sizeList == null) {
            //parameters.getSupportedPreviewSizes()获取失败的时候
            return minPreviewSize;
        }

        //获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        List<Camera.Size> sortList = new ArrayList<Camera.Size>(sizeList);
        // Candidates are filtered in comparator order, so the first exact match, or else the first
        // survivor, wins.
        Collections.sort(sortList, new PreviewSizeComparator(this)); //排序

        StringBuilder previewSizesString = new StringBuilder();
        for (Camera.Size s : sortList) {
            previewSizesString.append(s.width).append('x').append(s.height).append(' ');
        }

        //默认宽高比过滤值
        double MAX_ASPECT_DISTORTION = 0.15;
        //计算预览图宽高比
        double targetRatio = ((double)screenWidth) / screenHeight;

        //过滤尺寸
        Iterator<Camera.Size> itor = sortList.iterator();
        while (itor.hasNext()) {
            Camera.Size s = itor.next();
            // Drops sizes below 320*240 = 76,800 pixels.
            if (s.width * s.height < 320 * 240) {
                itor.remove();
                continue;
            }
            // Each size is normalized so its shorter side is the width before it is compared with
            // screenWidth/screenHeight.
            boolean isCandidatePortrait = s.width < s.height;
            int maybeFlippedWidth = isCandidatePortrait ? s.width : s.height;
            int maybeFlippedHeight = isCandidatePortrait ? s.height : s.width;

            //宽高比不符合删除元素
            double aspectRatio = maybeFlippedWidth / (double) maybeFlippedHeight;
            // Example with a 1080x1920 screen (ratio 0.5625): 1280x720 becomes 720x1280, ratio
            // 0.5625, and is kept; 640x480 becomes 480x640, ratio 0.75, distortion 0.1875 > 0.15,
            // and is removed.
            double distortion = Math.abs(aspectRatio - targetRatio);
            if (distortion > MAX_ASPECT_DISTORTION) {
                itor.remove();
                continue;
            }
            // 1920x1080 normalizes to 1080x1920 and matches that screen exactly, so it is returned
            // at once, before later entries are checked.
            if (maybeFlippedWidth == screenWidth && maybeFlippedHeight == screenHeight) {
                return s; //与屏幕尺寸完全一致
            }
        }
        if (!sortList.isEmpty()) {
            return sortList.get(0);
        }

        // Reached when the list had no entries left after filtering.
        return minPreviewSize;
    }

    //计算拍照的最佳方案
    private Camera.Size chooseBestPictureSize() {
        //获取相机参数
        Camera.Parameters parameters = camera.getParameters();

        //获得所支持的相机图片尺寸
        List<Camera.Size> sizeList = parameters.getSupportedPictureSizes();
        //查看摄像头所支持的所有图片尺寸
        StringBuilder picturesSizesString = new StringBuilder();
        for(Camera.Size s : sizeList) {
            picturesSizesString.append(s.width).append('x').append(s.height).append(' ');
        }
        //默认获取的图片尺寸
        Camera.Size minPictureSize = parameters.getPictureSize();

        //比例误差范围
        double CAPTURE_RATIO_ERROR = 0.15;
        //将摄像头返回的图片分辨率尺寸进行排序
        List<Camera.Size> sortList = new ArrayList<Camera.Size>(sizeList);
        // Unlike the preview choice there is no minimum-area filter and no exact-match shortcut:
        // the first size within ratio tolerance, in comparator order, is taken.
        Collections.sort(sortList, new PictureSizeComparator(this));
        //屏幕宽高比
        double destRatio = ((double) screenWidth)/screenHeight;


        //根据宽高比过滤不合格尺寸
        Iterator<Camera.Size> it = sortList.iterator();
        while (it.hasNext()) {
            Camera.Size size = it.next();
            boolean isCandidatePortrait = size.width < size.height;
            int maybeFlippedWidth = isCandidatePortrait ? size.width : size.height;
            int maybeFlippedHeight = isCandidatePortrait ? size.height : size.width;
            double aspectRatio = maybeFlippedWidth / (double) maybeFlippedHeight;
            // Example with screen ratio 0.5625: 4000x3000 gives 0.75, off by 0.1875, and is
            // removed; 4160x2340 gives 0.5625 and is kept.
            double distortion = Math.abs(aspectRatio - destRatio);
            if (distortion > CAPTURE_RATIO_ERROR) {
                it.remove();
                continue;
            }
        }
        if (!sortList.isEmpty()) {
            return sortList.get(0);
        }
        // Falls back to the current picture size when no size is within tolerance.
        return minPictureSize;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (success) {
            Logger.d("\u81ea\u52a8\u5bf9\u7126\u6210\u529f\uff01");
            // On success, the one-shot preview callback is cleared and cancelAutoFocus ends the
            // focus run started by startPreviewAndFocus or onTouch.
            this.camera.setOneShotPreviewCallback(null);
            this.camera.cancelAutoFocus();
        } else {
            Logger.d("\u81ea\u52a8\u5bf9\u7126\u5931\u8d25\uff01");
        }
    }

    @Override
    public void onBackPressed() {
        // A back press reports RESULT_OK with no data, whereas the on-screen back button only
        // calls finish and leaves the default result.
        setResult(RESULT_OK, null);
        super.onBackPressed();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        try {
            // Any autofocus failure, for instance with no open camera, is printed and swallowed so
            // the marker animation still runs.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                camera.autoFocus(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(focusIndexView.getLayoutParams());

        // 使对焦框居中于触摸点
        layoutParams.setMargins((int) event.getX() - 60, (int) event.getY() - 60, 0, 0);

        focusIndexView.setLayoutParams(layoutParams);
        focusIndexView.setVisibility(View.VISIBLE);

        // The marker shrinks from three times to normal size around its own centre over 800 ms,
        // the same value passed when posting HideViewRunnable.
        ScaleAnimation sa = new ScaleAnimation((float) 3, 1, (float) 3, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        sa.setDuration(800); //聚焦框动画时长
        focusIndexView.startAnimation(sa);

        uiHandler.postAtTime(new HideViewRunnable(this), 800);
        // Returning false leaves the touch unconsumed by this listener.
        return false;
    }




    static class ActivityHandler extends Handler {
        /**
         * A weak reference lets a message still queued after the activity is gone skip it instead
         * of keeping it alive.
         */
        private WeakReference<CountryCameraActivity> activityRef;
        public ActivityHandler(CountryCameraActivity activity) {
            this.activityRef = new WeakReference<CountryCameraActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final CountryCameraActivity activity = activityRef.get();
            if (activity != null) {
                // msg.obj must be non-null. A blank path skips the bundle, so the result carries
                // no path unless an earlier message already set resultBundle.
                String path = msg.obj.toString();
                activity.dismissLoadingDialog();
                if (!TextHelper.isBlank(path)) { //如果拍摄的图片路径不为空
                    activity.resultBundle = new Bundle();
                    activity.resultBundle.putString("path", path); //拍到的照片路径
                }
                // The intent names CountryIdentityActivity but is only returned through setResult;
                // it is never started here.
                Intent intent = new Intent(activity, CountryIdentityActivity.class);
                if (activity.resultBundle != null) {
                    intent.putExtras(activity.resultBundle);
                }

                // Result code 20 marks the front side and 40 the back side for the caller.
                if (activity.front) {
                    activity.setResult(20, intent);
                } else {
                    activity.setResult(40, intent);
                }
                activity.finish();
            }
        }
    }
}
