/*
 * Lets the user crop an image passed by file path in the "image" extra. onCreate decodes the image
 * downsampled to about 1024 px on the longer side, turns it upright from its EXIF tag and shows it
 * in a CropImageView in free mode. Ratio buttons switch the crop mode, and the disabled button
 * marks the current one; flip and rotate buttons transform the shown bitmap. Done goes through
 * saveCropped, which shows an interstitial with a listener when online and starts the crop into a
 * fixed cache file at once when offline. The static pass-throughs let those listener classes start
 * saving and toggle the controls while a crop runs.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalvetec.text.photo.edtior.focusnfilter.R;
import app.ads.BannerAdHelper;
import app.listeners.CropAdDisplayListener;
import app.listeners.CropAdMobListener;
import app.listeners.CropErrorCallback;
import app.listeners.CropInterstitialListener;
import app.listeners.CropNoOpCallback;
import app.network.NetworkChecker;
import util.CrashHandler;
import com.isseiaoki.simplecropview.CropImageView;
import com.startapp.android.publish.adsCommon.StartAppAd;

import e.b.a.a.a_2;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@SuppressLint({"WrongConstant", "ResourceType"})
public class CropNeevActivity extends Activity implements View.OnClickListener {

    // Holds the bitmap, the crop frame and the crop mode; every flip, rotation and save acts on
    // this view.
    public CropImageView cropView;
    public TextView freeRatioText, ratio3x4Text, ratio4x3Text, ratio9x16Text, ratio1x1Text, ratio16x9Text;
    public FrameLayout homeLayout, doneLayout;

    // Created anew by each showProgress call and null until the first one, so dismissProgress only
    // works after showProgress has run.
    public ProgressDialog progressDialog;
    // Set in onCreate before loadImage, since decodeSampledBitmap opens the image file through it.
    public ContentResolver contentResolver;
    // Both callbacks are built with this activity and passed to cropView.startCrop on every crop.
    public final CropCallback cropCallback = new CropNoOpCallback(this);
    public final SaveCallback cropSaveCallback = new CropErrorCallback(this);

    // Static pass-throughs for the ad and crop listeners.
    public static void saveFromActivity(CropNeevActivity activity, boolean useAdMob, boolean useFacebook) {
        activity.saveCropped(useAdMob, useFacebook);
    }

    public static CropImageView getCropView(CropNeevActivity activity) {
        return activity.cropView;
    }

    public static void toggleClickable(CropNeevActivity activity, boolean clickable) {
        activity.setControlsClickable(clickable);
    }

    // Locks all controls and shows a dialog that can't be cancelled before cropping, so mode,
    // flips and rotations can't change while the view writes to getCroppedUri; the two callbacks
    // then receive the outcome.
    public void startCrop() {
        setControlsClickable(false);
        showProgress();
        cropView.startCrop(getCroppedUri(), cropCallback, cropSaveCallback);
    }

    public void dismissProgress() {
        progressDialog.dismiss();
    }

    // Scaling y by -1 mirrors the rows top to bottom; createBitmap fits the result to its
    // transformed bounds, so the new bitmap has the source's size and replaces it in the view. On
    // any exception the trace is printed and the old bitmap stays.
    public void flipVertical() {
        Bitmap original = cropView.getImageBitmap();
        if (original != null) {
            try {
                Matrix matrix = new Matrix();
                matrix.setScale(1.0f, -1.0f);
                matrix.postTranslate(original.getWidth(), 0.0f);
                Bitmap flipImage = Bitmap.createBitmap(original, 0, 0,
                        original.getWidth(), original.getHeight(), matrix, true);
                cropView.setImageBitmap(flipImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Same steps as flipVertical, but scaling x by -1, which mirrors the columns left to right.
    public void flipHorizontal() {
        Bitmap original = cropView.getImageBitmap();
        if (original != null) {
            try {
                Matrix matrix = new Matrix();
                matrix.setScale(-1.0f, 1.0f);
                matrix.postTranslate(original.getWidth(), 0.0f);
                Bitmap flipImage = Bitmap.createBitmap(original, 0, 0,
                        original.getWidth(), original.getHeight(), matrix, true);
                cropView.setImageBitmap(flipImage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // A null path leaves the view empty; an IOException from reading the EXIF data is printed and
    // nothing is set.
    public void loadImage() {
        Bundle ex = getIntent().getExtras();
        String imagePath = ex.getString("image");
        a_2.c("cropA: ", imagePath);
        if (imagePath != null) {
            try {
                Bitmap bitmap = decodeSampledBitmap(imagePath);
                // A missing tag reads as ORIENTATION_NORMAL; any value other than the three
                // rotations, including the mirrored ones, leaves the bitmap as decoded.
                int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    bitmap = rotateBitmap(bitmap, 180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    bitmap = rotateBitmap(bitmap, 90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    bitmap = rotateBitmap(bitmap, 270);
                }
                cropView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void bindViews() {
        freeRatioText = (TextView) findViewById(R.id.tv_crop_free);
        ratio1x1Text = (TextView) findViewById(R.id.tv_crop_1x1);
        ratio3x4Text = (TextView) findViewById(R.id.tv_crop_3x4);
        ratio4x3Text = (TextView) findViewById(R.id.tv_crop_4x3);
        ratio16x9Text = (TextView) findViewById(R.id.tv_crop_16x9);
        ratio9x16Text = (TextView) findViewById(R.id.tv_crop_9x16);
        homeLayout = (FrameLayout) findViewById(R.id.fl_home);
        doneLayout = (FrameLayout) findViewById(R.id.fl_done);
        freeRatioText.setOnClickListener(this);
        ratio1x1Text.setOnClickListener(this);
        ratio3x4Text.setOnClickListener(this);
        ratio4x3Text.setOnClickListener(this);
        ratio16x9Text.setOnClickListener(this);
        ratio9x16Text.setOnClickListener(this);
        homeLayout.setOnClickListener(this);
        doneLayout.setOnClickListener(this);
        // Free starts disabled because onCreate sets FREE mode, and a disabled ratio button marks
        // the active mode from then on.
        freeRatioText.setEnabled(false);
    }

    // Re-enables all six ratio buttons so onClick can disable just the chosen one, which keeps
    // exactly one disabled.
    public void resetRatioButtons() {
        freeRatioText.setEnabled(true);
        ratio1x1Text.setEnabled(true);
        ratio3x4Text.setEnabled(true);
        ratio4x3Text.setEnabled(true);
        ratio16x9Text.setEnabled(true);
        ratio9x16Text.setEnabled(true);
    }

    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Processing...");
        progressDialog.show();
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, StartNeevActivity.class));
        // The start screen is opened before this one finishes.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Done takes the AdMob route first; home runs the same path as the back key.
        int i = v.getId();
        if (i == R.id.fl_done) {
            saveCropped(true, false);
        } else if (i == R.id.fl_home) {
            onBackPressed();
        } else {
            switch (i) {
                case R.id.tv_crop_16x9:
                    resetRatioButtons();
                    ratio16x9Text.setEnabled(false);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case R.id.tv_crop_1x1:
                    resetRatioButtons();
                    ratio1x1Text.setEnabled(false);
                    cropView.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case R.id.tv_crop_3x4:
                    resetRatioButtons();
                    ratio3x4Text.setEnabled(false);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case R.id.tv_crop_4x3:
                    resetRatioButtons();
                    ratio4x3Text.setEnabled(false);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case R.id.tv_crop_9x16:
                    resetRatioButtons();
                    ratio9x16Text.setEnabled(false);
                    cropView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case R.id.tv_crop_free:
                    resetRatioButtons();
                    freeRatioText.setEnabled(false);
                    cropView.setCropMode(CropImageView.CropMode.FREE);
                    break;
            }
        }
    }

    // vi_flip_lanscape maps to flipVertical and vi_flip_portrait to flipHorizontal; rotate left
    // passes minus 90 degrees to the view and rotate right passes plus 90.
    public void onClickRotateFlip(View v) {
        switch (v.getId()) {
            case R.id.vi_flip_lanscape:
                flipVertical();
                break;
            case R.id.vi_flip_portrait:
                flipHorizontal();
                break;
            case R.id.vi_rotate_left:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.vi_rotate_right:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes CrashHandler the process-wide default for uncaught exceptions on every thread, not
        // only on this screen.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.neev_activity_crop);
        contentResolver = getContentResolver();
        cropView = (CropImageView) findViewById(R.id.cropImageView);
        cropView.setCropMode(CropImageView.CropMode.FREE);
        bindViews();
        // Must come after contentResolver and cropView are assigned, since loadImage and
        // decodeSampledBitmap use both.
        loadImage();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    // Draws source through a rotation matrix into a new bitmap and recycles source, so callers
    // must use only the returned bitmap. For 90 or 270 degrees width and height swap: 4000x3000
    // becomes 3000x4000.
    public static Bitmap rotateBitmap(Bitmap source, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
        source.recycle();
        return rotated;
    }


    @SuppressLint("ShowToast")
    public final Bitmap decodeSampledBitmap(String path) {
        Bitmap croppedImage = null;
        int reqSize = 1024;
        int scale = 1;
        Uri uri = Uri.fromFile(new File(path));
        if (uri != null) {
            try {
                InputStream inputStream = contentResolver.openInputStream(uri);
                BitmapFactory.Options dbo = new BitmapFactory.Options();
                // The first pass reads only the dimensions and no pixels. It uses up the stream,
                // so the stream is closed and opened again for the real decode.
                dbo.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(inputStream, null, dbo);
                inputStream.close();

                // Downsample by a power of two so the longer side comes close to reqSize
                if (dbo.outHeight > reqSize || dbo.outWidth > reqSize) {
                    int maxSide = Math.max(dbo.outHeight, dbo.outWidth);
                    double target = reqSize;
                    double side = (double) maxSide;
                    double ratio = target / side;
                    // log(ratio)/log(0.5) counts the halvings needed to reach reqSize, rounded to
                    // the nearest whole number. For 4000x3000 the ratio is 0.256, which gives
                    // about 1.97 halvings, rounded to 2, so scale is 4 and the decode is 1000x750.
                    // A 1400 px side gives about 0.45, which rounds to 0, so scale stays 1 and the
                    // image decodes at full size.
                    scale = (int) Math.pow(2, (int) Math.round(Math.log(ratio) / Math.log(0.5)));
                }
                BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
                bmpFactoryOptions.inSampleSize = scale;

                inputStream = contentResolver.openInputStream(uri);

                croppedImage = BitmapFactory.decodeStream(inputStream, null, bmpFactoryOptions);

                inputStream.close();

            } catch (FileNotFoundException e) {
                // A missing file shows a toast, finishes the screen and returns null; any other
                // IOException also returns null.
                Toast.makeText(this, "Image has been deleted!", Toast.LENGTH_SHORT).show();
                finish();
            } catch (IOException e) {
                croppedImage = null;
            }
        } else {
            Toast.makeText(this, "Image has been deleted!", Toast.LENGTH_SHORT).show();
            finish();
        }

        return croppedImage;
    }

    // When online, this method only shows one interstitial with a listener that holds this
    // activity and does not crop here. A useFacebook call whose ad isn't loaded recurses with both
    // flags false and falls through to StartApp. When offline, the crop starts at once.
    public final void saveCropped(boolean useAdMob, boolean useFacebook) {
        if (NetworkChecker.isConnected()) {
            if (useAdMob) {
                BannerAdHelper.showAdMobInterstitial(new CropAdMobListener(this));
            } else if (useFacebook) {
                if (BannerAdHelper.interstitialAd.isAdLoaded()) {
                    BannerAdHelper.showFacebookInterstitial(BannerAdHelper.interstitialAd, new CropInterstitialListener(this));
                } else {
                    saveCropped(false, false);
                }
            } else {
                BannerAdHelper.showStartAppAd(this, StartAppAd.AdMode.AUTOMATIC, new CropAdDisplayListener(this));
            }
        } else {
            startCrop();
            // startCrop has just made the buttons unclickable; these lines keep the crop area
            // itself responding to touch.
            findViewById(R.id.layout_crop).setClickable(true);
            cropView.setClickable(true);
            cropView.setFocusableInTouchMode(true);
        }
    }

    // Covers all twelve buttons: six ratios, two rotations, two flips, home and done. Listener
    // classes reach it through toggleClickable.
    public final void setControlsClickable(boolean clickable) {
        freeRatioText.setClickable(clickable);
        ratio1x1Text.setClickable(clickable);
        ratio3x4Text.setClickable(clickable);
        ratio4x3Text.setClickable(clickable);
        ratio16x9Text.setClickable(clickable);
        ratio9x16Text.setClickable(clickable);
        findViewById(R.id.vi_rotate_left).setClickable(clickable);
        findViewById(R.id.vi_rotate_right).setClickable(clickable);
        findViewById(R.id.vi_flip_portrait).setClickable(clickable);
        findViewById(R.id.vi_flip_lanscape).setClickable(clickable);
        homeLayout.setClickable(clickable);
        doneLayout.setClickable(clickable);
    }

    // Always the same file name in the cache dir, so each crop overwrites the one before it.
    public Uri getCroppedUri() {
        return Uri.fromFile(new File(getCacheDir(), "cropped"));
    }

}
