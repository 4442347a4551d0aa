/*
 * Runs a photo editor screen that lays text over a photo along a finger-drawn stroke or a preset
 * path, adds stickers, and applies GPU filters and adjustments before saving and sharing. onCreate
 * wires the views, opens one blank freehand text layer and starts tasks that load the photo, the
 * filter thumbnails and the sticker tabs. The bottom tabs choose which layer container sits on
 * top. gestureIndex, shapeIndex and stickerIndex mark the child being edited, and each done button
 * commits it and moves the index on. The font, glow, colour and size controls all act on
 * currentView, and saving flows from the GPU view through ImageSaveCallback and SaveScreenshotTask
 * to showAdThenShare.
 */
package com.zalvetec.text.photo.edtior.focusnfilter.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import app.startup.GlobalState;
import com.zalvetec.text.photo.edtior.focusnfilter.R;
import com.zalvetec.text.photo.edtior.focusnfilter.OtherClass.Cur_CustomLayoutLinearNeevLayoutManager;
import app.adapters.AssetImageAdapter;
import app.adapters.FontAdapter;
import app.adapters.GlowAdapter;
import app.adapters.ShapeAdapter;
import app.adapters.StickerCategoryAdapter;
import app.ads.BannerAdHelper;
import app.choice.dialog.EraseChoiceDialog;
import adapter.FilterAdapter;
import model.FilterItem;
import response.FilterResponse;
import task.FilterThumbnailTask;
import task.LoadImageTask;
import task.ProcessImageTask;
import app.listeners.CropPreDrawListener;
import app.listeners.HomeAdDisplayListener;
import app.listeners.HomeAdListener;
import app.listeners.HomeInterstitialListener;
import app.listeners.HomeSeekBarListener;
import app.network.NetworkChecker;
import app.screenshot.SaveScreenshotTask;
import app.sticker.StickerType;
import util.CrashHandler;
import util.PickerConstants;
import util.RecyclerItemClickListener;
import util.TempFilePaths;
import com.zalvetec.text.photo.edtior.focusnfilter.view.sticker.StickerView;
import app.textview.FreehandTextView;
import app.textview.TextPathView;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.startapp.android.publish.adsCommon.StartAppAd;

import common.AppState;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@SuppressLint({"WrongConstant", "ResourceType"})
public class Cur_HomeNeevActivity extends Activity implements TextWatcher, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, EraseChoiceDialog.ChoiceListener, FreehandTextView.DrawListener {
    public View stickerLayout;
    public ImageButton quotesButton;
    public View shapeLayout;
    public ImageButton editButton;
    public View filterLayout;
    public ImageButton shapeButton;
    public View adjustImageLayout;
    // Self reference set in onCreate. Toasts, intents and the ad helper calls use it as their
    // context.
    public Cur_HomeNeevActivity activity;
    public View adjustLayout;
    // File URI of the finished screenshot, stored by shareSavedImage and read when the share
    // screen is opened. Both share paths therefore need a completed save first.
    public Uri savedUri;
    public FontAdapter fontAdapter;
    public GlowAdapter glowAdapter;
    public ListView glowList;
    public ListView fontList;
    // The text layer, a FreehandTextView or a TextPathView, that the font, glow, colour and size
    // controls and onTextChanged act on. addGestureView and addShapeText replace it. Those
    // handlers ignore a view of any other type.
    public View currentView;
    // Passed to every ProcessImageTask along with the effect name and its filter. The names used
    // are "blur", "contrast", "exposure", "sharpen" and "filter", and the linked map keeps the
    // order in which keys were first inserted.
    public LinkedHashMap<String, GPUImageFilter> effectMap;
    public List<FilterItem> filterItems;
    public GPUImageView gpuImageView;
    public Uri photoUri;
    public Uri cropUri;
    public Uri inputUri;
    // Last released progress, from 0 to 100, of each adjustment bar. onStopTrackingTouch maps it
    // into the range of the matching GPU filter.
    public float sharpnessValue;
    public float exposureValue;
    public float contrastValue;
    public float blurValue;
    public FilterAdapter filterAdapter;
    public ProgressDialog progressDialog;
    public StickerCategoryAdapter tabAdapter;
    public ColorPicker stickerColorPicker;
    public Animation slideButtonAnim;
    public ColorPicker textColorPicker;
    public Animation showTrashAnim;
    public RecyclerView filterRecycler;
    public Animation hideTrashAnim;
    public RelativeLayout envelopLayout;
    public RelativeLayout stickerTabLayout;
    public EditText textInput;
    public RelativeLayout stickerContainer;
    // Each adjustment filter is built once in onCreate. After that it is retuned and resubmitted
    // on every slider release rather than replaced.
    public GPUImageGaussianBlurFilter blurFilter;
    public RelativeLayout filterContainer;
    public GPUImageContrastFilter contrastFilter;
    public RelativeLayout exportLayout;
    public GPUImageExposureFilter exposureFilter;
    public RelativeLayout editChangeBase;
    public GPUImageSharpenFilter sharpenFilter;
    public RelativeLayout editChange;
    public FrameLayout trashLayout;
    public RelativeLayout shapeContainer;
    public ImageView baseImageView;
    public RelativeLayout gestureContainer;
    public ImageView exportImageView;
    public RelativeLayout adjustTabLayout;
    public RecyclerView stickerCategoryRecycler;
    public SeekBar sizeSeekBar;
    public SeekBar sharpnessSeekBar;
    public SeekBar exposureSeekBar;
    public SeekBar contrastSeekBar;
    public SeekBar blurSeekBar;
    // Panel heights read from dimension resources in onCreate. They are passed to
    // setEditPanelHeight as dp, and togglePanel compares them with the panel's current size to
    // decide whether to shrink or restore it.
    public int baseHeightSmall;
    public int filterHeightSmall;
    public int filterHeight;
    public int baseHeight;
    public TextView sizeText;
    public View optionToggle;
    // True for 2000 ms after a first back press. A second press inside that window leaves the
    // editor.
    public boolean exitPending = false;
    // True while an uncommitted StickerView sits at stickerIndex. removeCurrentSticker removes a
    // child only when this is set, and the sticker done button clears it without removing
    // anything.
    public boolean stickerAdded = false;
    // True when no editable gesture layer exists at gestureIndex. onTextChanged skips freehand
    // layers while it is set, and the edit tab creates a new layer only in that state.
    public boolean gestureEmpty = true;
    // Same meaning for path text layers. The shape grid adds a layer only while this is true.
    public boolean shapeEmpty = true;
    // Toggle state used by togglePanel for the edit and shape tabs, which switch the panel between
    // 20 dp and 250 dp.
    public boolean editPanelVisible = false;
    public boolean shapePanelVisible = true;
    // Each flag marks the bottom tab that is currently open. Tapping an open tab again calls
    // togglePanel instead of rebuilding its panel, and onClickTabMenu clears the other flags on
    // every switch.
    public boolean adjustTabActive = false;
    public boolean editTabActive = false;
    public boolean filterTabActive = false;
    public boolean shapeTabActive = false;
    public boolean stickerTabActive = false;
    // Set while the current gesture layer has not been drawn on yet. onStrokeStart opens the
    // editing panel once and clears it, and only after that does a second tap on the edit tab
    // resize the panel.
    public boolean awaitingFirstStroke = true;
    // Gates the font, glow and colour handlers. It is cleared when a layer is committed and set
    // again when a new layer is added, so the controls leave committed layers untouched.
    public boolean inputEnabled = true;
    // Starting text colour of the colour picker. resetControls restores the same colour from an
    // equal literal, so the two must change together.
    public final int defaultColor = Color.parseColor("#CE5F5C");
    // Child positions of the layer being edited in the gesture, shape and sticker containers. The
    // getters treat -1 as no layer.
    public int gestureIndex = 0;
    public int shapeIndex = 0;
    // Records which container bringContainerToFront last raised: 1 for gestures, 2 for shapes, 0
    // for stickers or filters. The close, done and erase handlers branch on it.
    public int containerIndex = 0;
    // The open bottom tab as togglePanel reads it: 0 edit, 1 shape, 2 sticker, 3 filter or adjust.
    public int tabIndex = 0;
    public int stickerIndex = 0;

    // Static wrappers for callers that hold the activity as an argument. Each one reads or writes
    // a single field or forwards to the instance method of the same name.
    public static ImageView getBaseImageView(Cur_HomeNeevActivity activity) {
        return activity.baseImageView;
    }

    public static RelativeLayout getEnvelopLayout(Cur_HomeNeevActivity activity) {
        return activity.envelopLayout;
    }

    public static Uri getCropUri(Cur_HomeNeevActivity activity) {
        return activity.cropUri;
    }

    public static Cur_HomeNeevActivity getActivityOf(Cur_HomeNeevActivity activity) {
        return activity.activity;
    }

    public static Uri getSavedUri(Cur_HomeNeevActivity activity) {
        return activity.savedUri;
    }

    public static boolean isInputEnabled(Cur_HomeNeevActivity activity) {
        return activity.inputEnabled;
    }

    public static TextView getSizeText(Cur_HomeNeevActivity activity) {
        return activity.sizeText;
    }

    public static View getCurrentView(Cur_HomeNeevActivity activity) {
        return activity.currentView;
    }

    public static RelativeLayout getExportLayout(Cur_HomeNeevActivity activity) {
        return activity.exportLayout;
    }

    public static StickerCategoryAdapter getTabAdapter(Cur_HomeNeevActivity activity) {
        return activity.tabAdapter;
    }

    public static RecyclerView getStickerCategoryRecycler(Cur_HomeNeevActivity activity) {
        return activity.stickerCategoryRecycler;
    }

    public static ImageView getExportImageView(Cur_HomeNeevActivity activity) {
        return activity.exportImageView;
    }

    public static GPUImageView getGpuImageView(Cur_HomeNeevActivity activity) {
        return activity.gpuImageView;
    }

    public static ProgressDialog getProgressDialog(Cur_HomeNeevActivity activity) {
        return activity.progressDialog;
    }

    public static Uri getPhotoUri(Cur_HomeNeevActivity activity) {
        return activity.photoUri;
    }

    // The setters return the value they stored, so a caller can use the assignment inline.
    public static Uri setCropUri(Cur_HomeNeevActivity activity, Uri uri) {
        activity.cropUri = uri;
        return uri;
    }

    public static Uri setPhotoUri(Cur_HomeNeevActivity activity, Uri uri) {
        activity.photoUri = uri;
        return uri;
    }

    public static StickerCategoryAdapter setTabAdapter(Cur_HomeNeevActivity activity, StickerCategoryAdapter adapter) {
        activity.tabAdapter = adapter;
        return adapter;
    }

    public static void showTabContent(Cur_HomeNeevActivity activity, int position) {
        activity.showTabContent(position);
    }

    // Records the saved file first, because every share path reads savedUri, then starts the
    // ad-then-share flow with the useAdMob choice.
    public static void shareSavedImage(Cur_HomeNeevActivity activity, Uri uri) {
        activity.savedUri = uri;
        activity.showAdThenShare(true, false);
    }

    // After the GPU view writes the filtered photo, it is shown under the text, shape and
    // sticker layers, and SaveScreenshotTask captures the export layout as a new file.
    public class ImageSaveCallback implements GPUImageView.OnPictureSavedListener {

        @Override
        public void onPictureSaved(Uri uri) {
            getExportImageView(Cur_HomeNeevActivity.this).setImageURI(uri);
            // The file name is the current time in milliseconds plus ".jpg", so a save at time
            // 1234 writes 1234.jpg into the CurveText folder. The export layout, which holds the
            // photo and every layer, is the single view captured.
            new SaveScreenshotTask(Cur_HomeNeevActivity.this, "CurveText", System.currentTimeMillis() + ".jpg", new ScreenshotSavedListener()).execute(new View[]{getExportLayout(Cur_HomeNeevActivity.this)});
        }

        public class ScreenshotSavedListener implements SaveScreenshotTask.Callback {
            @Override
            public void onComplete(Uri uri) {
                // The dialog that saveImage opened is closed here whether or not the capture
                // worked. This is the only place in the code where it is dismissed.
                getProgressDialog(Cur_HomeNeevActivity.this).dismiss();
                // null: the picture could not be written, so there is nothing to share
                if (uri == null) {
                    Toast.makeText(Cur_HomeNeevActivity.this, "Image could not be saved !", Toast.LENGTH_SHORT).show();
                    return;
                }
                shareSavedImage(Cur_HomeNeevActivity.this, uri);
            }
        }
    }

    // Builds the three sticker category tabs and attaches them to the horizontal category list.
    // onPostExecute runs on the UI thread, so the recycler view is touched only there.
    @SuppressLint("StaticFieldLeak")
    private class TabLoaderTask extends AsyncTask<Void, Void, Void> {
        public String[] tabNames;
        public int[] tabResIds;
        public final Context context;

        public TabLoaderTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Icons and names are parallel arrays. Their order must match the cases in
            // showTabContent, where position 0 loads free stickers, 1 quote stickers and 2 font
            // stickers.
            this.tabResIds = new int[]{R.drawable.add_bg, R.drawable.quote_select, R.drawable.style_unpressed};
            this.tabNames = new String[]{"Free", "Quotes", "Fonts"};
            return null;
        }

        @Override
        public void onPostExecute(Void param) {
            super.onPostExecute(param);
            Cur_HomeNeevActivity.this.tabAdapter = new StickerCategoryAdapter(this.context, this.tabResIds, this.tabNames);
            Cur_HomeNeevActivity.this.stickerCategoryRecycler.setHasFixedSize(true);
            Cur_HomeNeevActivity.this.stickerCategoryRecycler.setLayoutManager(new Cur_CustomLayoutLinearNeevLayoutManager(Cur_HomeNeevActivity.this, LinearLayoutManager.HORIZONTAL, false));
            Cur_HomeNeevActivity.this.stickerCategoryRecycler.setAdapter(Cur_HomeNeevActivity.this.tabAdapter);
            // A tap on tab N calls showTabContent(N), which fills the sticker grid and switches
            // the panel to it.
            Cur_HomeNeevActivity.this.stickerCategoryRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this.context,
                    (view, position) -> Cur_HomeNeevActivity.this.showTabContent(position)));
        }
    }

    @Override
    public void onActivityResult(int reqCode, int resCode, Intent data) {
        super.onActivityResult(reqCode, resCode, data);
        // Request 100 opens the share screen with savedUri and finishes this activity, so savedUri
        // must be set before that request is launched.
        if (reqCode == 100) {
            Toast.makeText(this.activity, "Image Successfully Saved !", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this.activity, ShareNeevActivity.class);
            intent.putExtra("image share", this.savedUri.toString());
            startActivity(intent);
            finish();
        } else if (reqCode == 123) {
            // Both checks must pass; otherwise the result is ignored and the input keeps its
            // current text.
            if (this.textInput != null && GlobalState.quoteText != null) {
                this.textInput.setText(GlobalState.quoteText);
                // 123 is the request code used by the quotes button. The returned text from
                // GlobalState.quoteText replaces the input. If the flag is set, clicking the shape
                // button leads on to the edit tab through the redirect at the end of
                // onClickTabMenu.
                if (GlobalState.adjustTabDone) {
                    this.shapeButton.performClick();
                }
            }
        }
    }

    @SuppressLint("ShowToast")
    @Override
    public void onBackPressed() {
        // Leaving needs two presses within 2000 ms. The first press only arms exitPending and
        // shows a hint.
        if (this.exitPending) {
            // The exit opens StartNeevActivity and reports RESULT_CANCELED instead of only closing
            // this screen.
            Intent intent = new Intent(this, StartNeevActivity.class);
            startActivity(intent);
            setResult(Activity.RESULT_CANCELED);
            finish();
            super.onBackPressed();
            return;
        }
        this.exitPending = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
        // The delayed reset disarms the flag after 2000 ms, so a later single press again only
        // shows the warning.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Cur_HomeNeevActivity.this.exitPending = false;
            }
        }, 2000);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. Views are looked up before any listener or panel call uses them, and
        // both adapters exist before resetControls can run through addGestureView. The first
        // gesture layer is added only once the input, font, glow and size controls are ready.
        super.onCreate(savedInstanceState);
        // From here on, every uncaught exception on any thread goes to CrashHandler.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        setContentView(R.layout.neev_activity_home);
        this.activity = this;
        this.editChange = (RelativeLayout) findViewById(R.id.rl_edit_change);
        this.editChangeBase = (RelativeLayout) findViewById(R.id.rl_edit_change_base);
        this.envelopLayout = (RelativeLayout) findViewById(R.id.relEnvelopView);
        this.exportLayout = (RelativeLayout) findViewById(R.id.rl_export);
        this.adjustTabLayout = (RelativeLayout) findViewById(R.id.rl_adjust_home_tab_base);
        this.stickerTabLayout = (RelativeLayout) findViewById(R.id.rl_sticker_home_tab_base);
        this.stickerContainer = (RelativeLayout) findViewById(R.id.rl_sticker);
        this.stickerCategoryRecycler = (RecyclerView) findViewById(R.id.rvCategoriesSticker);
        this.filterContainer = (RelativeLayout) findViewById(R.id.rl_filter);
        this.trashLayout = (FrameLayout) findViewById(R.id.fl_erase);
        this.textInput = (EditText) findViewById(R.id.edt_base);
        // The activity now receives every edit of the input in onTextChanged and every touch on it
        // in onTouch.
        this.textInput.addTextChangedListener(this);
        this.textInput.setOnTouchListener(this);
        this.adjustLayout = findViewById(R.id.layout_adjust_home);
        this.shapeLayout = findViewById(R.id.layout_shape_home);
        this.stickerLayout = findViewById(R.id.layout_sticker_home);
        this.filterLayout = findViewById(R.id.layout_filter_home);
        this.adjustImageLayout = findViewById(R.id.layout_adjust_image_home);
        this.baseImageView = (ImageView) findViewById(R.id.imv_base_home);
        this.exportImageView = (ImageView) findViewById(R.id.imv_export);
        this.optionToggle = findViewById(R.id.vi_show_hide_option);
        this.fontList = (ListView) findViewById(R.id.lv_font);
        this.glowList = (ListView) findViewById(R.id.lv_glow);
        this.contrastSeekBar = (SeekBar) findViewById(R.id.sb_contrast);
        this.exposureSeekBar = (SeekBar) findViewById(R.id.sb_exposure);
        this.sharpnessSeekBar = (SeekBar) findViewById(R.id.sb_sharpness);
        this.blurSeekBar = (SeekBar) findViewById(R.id.sb_blur);
        this.quotesButton = (ImageButton) findViewById(R.id.qoutes);
        this.editButton = (ImageButton) findViewById(R.id.fl_edit_home);
        this.shapeButton = (ImageButton) findViewById(R.id.fl_shape_home);
        this.contrastSeekBar.setOnSeekBarChangeListener(this);
        this.exposureSeekBar.setOnSeekBarChangeListener(this);
        this.sharpnessSeekBar.setOnSeekBarChangeListener(this);
        this.blurSeekBar.setOnSeekBarChangeListener(this);
        if (getInputUri() != null) {
            // Shows the photo from the launching intent's data in the base image view.
            this.baseImageView.setImageURI(getInputUri());
        }
        // The pre-draw callback runs after layout, when the base image already has its size, so
        // CropPreDrawListener can work from real dimensions.
        this.baseImageView.getViewTreeObserver().addOnPreDrawListener(new CropPreDrawListener(this));
        this.gestureContainer = (RelativeLayout) findViewById(R.id.rl_draw_gesture);
        this.shapeContainer = (RelativeLayout) findViewById(R.id.rl_draw_shape);
        // The show and hide handle resizes the panel of whichever tab is open, through
        // togglePanel(tabIndex).
        this.optionToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Cur_HomeNeevActivity.this.togglePanel(Cur_HomeNeevActivity.this.tabIndex);
            }
        });
        // Starting panel state: the adjust sub-tabs show the font list, the sticker sub-tabs show
        // the categories, and the edit bottom tab is selected. showPanel makes the editing panel
        // visible, so hiding it must come after these calls.
        showPanel(this.adjustTabLayout, this.fontList);
        selectAdjustTab(findViewById(R.id.fl_adjust_home_font));
        setStickerTabVisible(true);
        selectStickerTab(findViewById(R.id.fl_sticker_home_tab));
        if (this.editChangeBase != null) {
            setViewVisible(Boolean.valueOf(false), this.editChangeBase);
        }
        selectBottomTab(findViewById(R.id.fl_edit_home));
        this.fontAdapter = new FontAdapter(this, PickerConstants.fontNames);
        // The font adapter is attached only when there are fonts. Position 1 is the default font,
        // and resetControls checks the same position, so both must change together.
        if (this.fontList != null && !this.fontAdapter.isEmpty()) {
            try {
                this.fontList.setAdapter(this.fontAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.fontList != null) {
            try {
                this.fontList.setItemChecked(1, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Tapping a font loads "fonts/" plus fontNames[position] plus ".ttf" from assets and
        // applies it to currentView when that view is a text layer. For example, position 2 reads
        // the file named by fontNames[2]. A missing asset throws and is caught, leaving the layer
        // unchanged.
        this.fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Cur_HomeNeevActivity.this.inputEnabled) {
                    try {
                        Cur_HomeNeevActivity.this.fontList.setSelection(position);
                        View v = Cur_HomeNeevActivity.this.currentView;
                        Typeface tf = Typeface.createFromAsset(Cur_HomeNeevActivity.this.getBaseContext().getAssets(), "fonts/" + PickerConstants.fontNames[position] + ".ttf");
                        if (v != null) {
                            if (v instanceof FreehandTextView) {
                                try {
                                    ((FreehandTextView) v).setTypeface(tf);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (v instanceof TextPathView) {
                                try {
                                    ((TextPathView) v).setTypeface(tf);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The glow list shows colorNames and takes its values from the parallel colors array.
        // Position 0 is the default, and resetControls checks it again.
        this.glowAdapter = new GlowAdapter(this, PickerConstants.colorNames);
        if (this.glowList != null && !this.glowAdapter.isEmpty()) {
            try {
                this.glowList.setAdapter(this.glowAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.glowList != null) {
            try {
                this.glowList.setItemChecked(0, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.glowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Cur_HomeNeevActivity.this.inputEnabled) {
                    try {
                        PickerConstants.colors[position].intValue();
                        Cur_HomeNeevActivity.this.glowList.setSelection(position);
                        View v = Cur_HomeNeevActivity.this.currentView;
                        // The chosen colour becomes the text layer's shadow colour. An index
                        // outside colors throws and is caught before anything changes.
                        int color = PickerConstants.colors[position];
                        if (v != null) {
                            if (v instanceof FreehandTextView) {
                                try {
                                    ((FreehandTextView) v).setShadowColor(color);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (v instanceof TextPathView) {
                                try {
                                    ((TextPathView) v).setShadowColor(color);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // The SV, opacity, saturation and value bars all feed this one picker, so each of them
        // edits the same colour. It starts at defaultColor.
        this.textColorPicker = (ColorPicker) findViewById(R.id.picker);
        OpacityBar opacityBar = (OpacityBar) findViewById(R.id.opacitybar);
        SaturationBar saturationBar = (SaturationBar) findViewById(R.id.saturationbar);
        ValueBar valueBar = (ValueBar) findViewById(R.id.valuebar);
        this.textColorPicker.addSVBar((SVBar) findViewById(R.id.svbar));
        this.textColorPicker.addOpacityBar(opacityBar);
        this.textColorPicker.addSaturationBar(saturationBar);
        this.textColorPicker.addValueBar(valueBar);
        this.textColorPicker.setColor(this.defaultColor);
        // Each colour change is pushed to currentView only while inputEnabled is set.
        this.textColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            public void onColorChanged(int color) {
                if (Cur_HomeNeevActivity.this.inputEnabled) {
                    try {
                        View v = Cur_HomeNeevActivity.this.currentView;
                        if (v != null) {
                            if (v instanceof FreehandTextView) {
                                try {
                                    ((FreehandTextView) v).setColor(color);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (v instanceof TextPathView) {
                                try {
                                    ((TextPathView) v).setColor(color);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        this.sizeText = (TextView) findViewById(R.id.tv_size);
        this.sizeSeekBar = (SeekBar) findViewById(R.id.sb_size);
        // Size starts at 50 on both the bar and its label, the same pair that resetControls
        // restores. Later moves are handled by HomeSeekBarListener.
        this.sizeSeekBar.setProgress(50);
        this.sizeText.setText("" + 50);
        this.sizeSeekBar.setOnSeekBarChangeListener(new HomeSeekBarListener(this));
        GridView gridView = (GridView) findViewById(R.id.gv_shape);
        gridView.setAdapter(new ShapeAdapter(this, PickerConstants.iconIds));
        // Tapping a shape adds a path text layer only when no uncommitted shape exists. With an
        // empty input it hides the panel and asks for text instead. Either way the trash is hidden
        // afterwards.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Cur_HomeNeevActivity.this.shapeEmpty) {
                    try {
                        if (Cur_HomeNeevActivity.this.textInput.getText().toString().isEmpty()) {
                            try {
                                Toast.makeText(Cur_HomeNeevActivity.this, "Please input text", Toast.LENGTH_SHORT).show();
                                if (Cur_HomeNeevActivity.this.editChangeBase != null) {
                                    try {
                                        Cur_HomeNeevActivity.this.setViewVisible(Boolean.valueOf(false), Cur_HomeNeevActivity.this.editChangeBase);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                AppState.showKeyboard(Cur_HomeNeevActivity.this.textInput, Cur_HomeNeevActivity.this);
                                Cur_HomeNeevActivity.this.shapeTabActive = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                // The layer goes in at shapeIndex, and the grid position selects
                                // its path. shapeEmpty then blocks further grid taps until the
                                // layer is committed or closed.
                                Cur_HomeNeevActivity.this.addShapeText(Cur_HomeNeevActivity.this.shapeIndex, position);
                                Cur_HomeNeevActivity.this.showPanel(Cur_HomeNeevActivity.this.editChange, Cur_HomeNeevActivity.this.adjustLayout);
                                Cur_HomeNeevActivity.this.setEditPanelHeight(Cur_HomeNeevActivity.this.baseHeight);
                                Cur_HomeNeevActivity.this.shapeEmpty = false;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Cur_HomeNeevActivity.this.setTrashVisible(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        this.stickerColorPicker = (ColorPicker) findViewById(R.id.picker_sticker);
        OpacityBar opacityBar_sticker = (OpacityBar) findViewById(R.id.opacitybar_sticker);
        SaturationBar saturationBar_sticker = (SaturationBar) findViewById(R.id.saturationbar_sticker);
        ValueBar valueBar_sticker = (ValueBar) findViewById(R.id.valuebar_sticker);
        this.stickerColorPicker.addSVBar((SVBar) findViewById(R.id.svbar_sticker));
        this.stickerColorPicker.addOpacityBar(opacityBar_sticker);
        this.stickerColorPicker.addSaturationBar(saturationBar_sticker);
        this.stickerColorPicker.addValueBar(valueBar_sticker);
        // removeCurrentSticker resets the picker to the same
        // value.
        this.stickerColorPicker.setColor(Color.WHITE);
        // Colour changes reach the sticker at stickerIndex only when a StickerView exists there;
        // otherwise they are dropped.
        this.stickerColorPicker.setOnColorChangedListener(new ColorPicker.OnColorChangedListener() {
            public void onColorChanged(int color) {
                if (Cur_HomeNeevActivity.this.getStickerAt(Cur_HomeNeevActivity.this.stickerIndex) != null) {
                    Cur_HomeNeevActivity.this.getStickerAt(Cur_HomeNeevActivity.this.stickerIndex).setColor(color);
                }
            }
        });
        // Empties the sticker container and resets stickerIndex to 0 when it holds any children.
        clearStickers();
        this.effectMap = new LinkedHashMap<>();
        this.inputUri = getIntent().getData();
        // The filter list comes from the raw JSON resource, which Gson parses into FilterResponse.
        // selectFilter later marks one of its entries as selected.
        this.filterItems = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.data)), FilterResponse.class).filters;
        this.gpuImageView = (GPUImageView) findViewById(R.id.imgv_gpuimageview);
        // The GPU view stays hidden until loadGpuImage gives it a bitmap.
        this.gpuImageView.setVisibility(View.GONE);
        this.filterRecycler = (RecyclerView) findViewById(R.id.rcv_filter);
        this.filterRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // The horizontal orientation overrides the vertical value given to the
        // constructor.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.filterRecycler.setLayoutManager(layoutManager);
        // Builds the filter thumbnails in the background from the input photo and the parsed list.
        new FilterThumbnailTask(this, this, this.inputUri, this.filterItems).execute(new Void[0]);
        this.contrastFilter = new GPUImageContrastFilter((1.6f * this.contrastValue / 100.0f) + 0.2f);
        this.contrastValue = 50.0f;
        this.sharpenFilter = new GPUImageSharpenFilter(((4.0f * this.sharpnessValue) / 100.0f) - 2.0f);
        this.sharpnessValue = 50.0f;
        this.exposureFilter = new GPUImageExposureFilter((this.exposureValue / 100.0f) - 0.5f);
        this.exposureValue = 50.0f;
        this.blurFilter = new GPUImageGaussianBlurFilter(this.blurValue / 100.0f);
        this.blurValue = 0.0f;
        // The bars start at contrast, sharpness and exposure 50 and blur 0. Through the mappings
        // in onStopTrackingTouch, 50 gives contrast 1.0, sharpness 0 and exposure 0.
        this.contrastSeekBar.setProgress((int) this.contrastValue);
        this.sharpnessSeekBar.setProgress((int) this.sharpnessValue);
        this.exposureSeekBar.setProgress((int) this.exposureValue);
        this.blurSeekBar.setProgress((int) this.blurValue);
        this.inputUri = getInputUri();
        // LoadImageTask loads the photo from inputUri in the background.
        new LoadImageTask(this, this, this.inputUri).execute(new Void[0]);
        // Loaded once and reused: the slide plays on every panel resize, and the other two play
        // when the trash appears or hides.
        this.slideButtonAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_show_buttom);
        this.showTrashAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_show_trash);
        this.hideTrashAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_hide_trash);
        // Each height is read only if it is not already positive. A missing resource leaves it at
        // 0, which setEditPanelHeight would turn into a zero-height panel.
        if (this.baseHeight <= 0) {
            try {
                this.baseHeight = AppState.convertDimension(this, getResources().getDimension(R.dimen.activity_home_edit_change_base));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        if (this.baseHeightSmall <= 0) {
            try {
                this.baseHeightSmall = AppState.convertDimension(this, getResources().getDimension(R.dimen.activity_home_edit_change_base_small));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        if (this.filterHeight <= 0) {
            try {
                this.filterHeight = AppState.convertDimension(this, getResources().getDimension(R.dimen.activity_home_edit_change_base_filter));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        if (this.filterHeightSmall <= 0) {
            try {
                this.filterHeightSmall = AppState.convertDimension(this, getResources().getDimension(R.dimen.activity_home_edit_change_base_filter_small));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        // Fills the sticker category tabs in the background.
        new TabLoaderTask(this).execute(new Void[0]);
        // The screen opens on the edit tab with one unfinished gesture at index 0. Its text is the
        // hint, or the text carried in GlobalState.quoteText.
        bringContainerToFront(this.gestureContainer);
        this.gestureEmpty = false;
        this.editTabActive = true;
        showPanel(this.editChange, this.adjustLayout);
        // The first layer goes in at gestureIndex 0. It is told to start drawing and given an
        // initial curve before its text is set.
        addGestureView(this.gestureIndex);
        getGestureAt(this.gestureIndex).setStartDraw(true);
        getGestureAt(this.gestureIndex).drawInitialCurve();
        if (GlobalState.quoteText == null) {
            getGestureAt(this.gestureIndex).setTextDraw("Draw a line with your finger");
            this.textInput.setText("Draw a line with your finger");
        } else {
            getGestureAt(this.gestureIndex).setTextDraw(GlobalState.quoteText);
            this.textInput.setText(GlobalState.quoteText);
        }
        this.quotesButton.setOnClickListener(new View.OnClickListener() {
            // Opening the quote screen sets the flag that the quote came from the editor, then
            // waits for request 123.
            public void onClick(View view) {
                GlobalState.quotesOpenedFromEditor = true;
                Intent mov = new Intent(Cur_HomeNeevActivity.this, QuotesActivity.class);
                startActivityForResult(mov, 123);
            }
        });
    }

    @Override
    public void onDestroy() {
        SharedPreferences prefs = getPreferences(MODE_PRIVATE);
        prefs.getString("key typeface", null);
        prefs.getFloat("key size text", 0.0f);
        prefs.getInt("key color text", 0);
        prefs.getInt("key glow text", 0);
        // AppState.clear runs inside its own try, so a failure there still lets super.onDestroy
        // run.
        try {
            AppState.clear(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public static void setViewTextSize(Cur_HomeNeevActivity activity, View v, float textSize) {
        activity.setViewTextSize(v, textSize);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        View view = this.currentView;
        if (view != null) {
            try {
                if (view instanceof FreehandTextView) {
                    if (!this.gestureEmpty) {
                        try {
                            ((FreehandTextView) view).setTextDraw(s.toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        return;
                    }
                } else if ((view instanceof TextPathView) && !this.shapeEmpty) {
                    try {
                        ((TextPathView) view).setText(s.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStrokeStart() {
        if (this.awaitingFirstStroke) {
            if (this.textInput.getText().toString().isEmpty()) {
                if (!getGestureAt(this.gestureIndex).isTextInput()) {
                    return;
                }
            }
            try {
                showPanel(this.editChange, this.adjustLayout);
                setEditPanelHeight(this.baseHeight);
                setTrashVisible(false);
                this.awaitingFirstStroke = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @SuppressLint("ShowToast")
    public void onStrokeEnd() {
        // After a stroke, an empty input brings up a prompt and the keyboard and leaves the trash
        // as it is. Otherwise the trash is hidden.
        if (this.textInput.getText().toString().isEmpty()) {
            try {
                Toast.makeText(this, "Please input text!", Toast.LENGTH_SHORT).show();
                AppState.showKeyboard(this.textInput, this);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setTrashVisible(false);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.sb_blur:
                this.blurValue = (float) this.blurSeekBar.getProgress();
                this.blurFilter.setBlurSize(this.blurValue / 100.0f);
                applyAdjustment("blur", this.blurFilter);
                return;
            case R.id.sb_contrast:
                this.contrastValue = (float) this.contrastSeekBar.getProgress();
                this.contrastFilter.setContrast((1.6f * this.contrastValue / 100.0f) + 0.2f);
                applyAdjustment("contrast", this.contrastFilter);
                return;
            case R.id.sb_exposure:
                this.exposureValue = (float) this.exposureSeekBar.getProgress();
                this.exposureFilter.setExposure((this.exposureValue / 100.0f) - 0.5f);
                applyAdjustment("exposure", this.exposureFilter);
                return;
            case R.id.sb_sharpness:
                this.sharpnessValue = (float) this.sharpnessSeekBar.getProgress();
                this.sharpenFilter.setSharpness(((4.0f * this.sharpnessValue) / 100.0f) - 2.0f);
                applyAdjustment("sharpen", this.sharpenFilter);
                return;
            default:
                return;
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        if (v == this.textInput) {
            try {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public void onClickMenuBarHome(View v) {
        // Back opens StartNeevActivity with RESULT_CANCELED. Done starts saveImage and marks
        // layout_home clickable, whichever tab is open.
        switch (v.getId()) {
            case R.id.vi_back_in_home:
                Intent intent = new Intent(this, StartNeevActivity.class);
                startActivity(intent);
                setResult(Activity.RESULT_CANCELED);
                finish();
                return;
            case R.id.vi_done_in_home:
                if (this.tabIndex != 0 && this.tabIndex != 1 && this.tabIndex != 2) {
                    saveImage();
                    findViewById(R.id.layout_home).setClickable(true);
                    return;
                }
                saveImage();
                findViewById(R.id.layout_home).setClickable(true);
                return;
            default:
                return;
        }
    }

    public void onClickAdjustHomeTab(View v) {
        // The colour, font, glow and size sub-tabs each show their own view inside adjustTabLayout
        // and highlight their button. Close and done act on the layer whose container is on top.
        switch (v.getId()) {
            case R.id.fl_adjust_home_color:
                showPanel(this.adjustTabLayout, findViewById(R.id.fl_color));
                selectAdjustTab(findViewById(R.id.fl_adjust_home_color));
                return;
            case R.id.fl_adjust_home_font:
                showPanel(this.adjustTabLayout, this.fontList);
                selectAdjustTab(findViewById(R.id.fl_adjust_home_font));
                return;
            case R.id.fl_adjust_home_glow:
                showPanel(this.adjustTabLayout, this.glowList);
                selectAdjustTab(findViewById(R.id.fl_adjust_home_glow));
                return;
            case R.id.fl_adjust_home_size:
                showPanel(this.adjustTabLayout, findViewById(R.id.fl_size));
                selectAdjustTab(findViewById(R.id.fl_adjust_home_size));
                return;
            case R.id.fl_adjust_home_tab_close:
                // The outer test reduces to containerIndex != 1, and the inner test then picks the
                // shape container at index 2.
                if (this.containerIndex <= 0 || this.containerIndex != 1) {
                    if (this.containerIndex > 0 && this.containerIndex == 2) {
                        try {
                            this.shapeTabActive = false;
                            // Closing a shape discards the uncommitted path layer. The trash then
                            // shows if any container still has a child.
                            removeCurrentShape();
                            if (this.gestureContainer.getChildCount() != 0 || this.shapeContainer.getChildCount() != 0 || this.stickerContainer.getChildCount() != 0) {
                                try {
                                    setTrashVisible(true);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    setTrashVisible(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // Closing on the gesture container discards the uncommitted layer. Because
                        // removeCurrentGesture sets gestureEmpty, a blank layer is then added at
                        // the resulting index so drawing can continue.
                        removeCurrentGesture();
                        if (this.gestureEmpty) {
                            try {
                                addGestureView(this.gestureIndex);
                                this.gestureEmpty = false;
                                this.awaitingFirstStroke = true;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // The fresh blank layer counts as one gesture child, so the trash hides
                        // only when it is the only layer anywhere. Counts of 1, 0 and 0 hide it;
                        // 2, 0 and 0 keep it.
                        if (this.gestureContainer.getChildCount() != 1 || this.shapeContainer.getChildCount() != 0 || this.stickerContainer.getChildCount() != 0) {
                            try {
                                setTrashVisible(true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                setTrashVisible(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // After a close the editing panel is hidden in every case.
                if (this.editChangeBase != null) {
                    try {
                        setViewVisible(Boolean.valueOf(false), this.editChangeBase);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case R.id.fl_adjust_home_tab_done:
                if (this.containerIndex <= 0 || this.containerIndex != 1) {
                    if (this.containerIndex > 0 && this.containerIndex == 2) {
                        try {
                            TextPathView textPathView;
                            // -1 marks no layer. Committing unlocks the path layer, moves
                            // shapeIndex to the next free slot, lets the grid add again and
                            // disables the controls until a new layer exists.
                            if (this.shapeIndex != -1) {
                                textPathView = (TextPathView) this.shapeContainer.getChildAt(this.shapeIndex);
                            } else {
                                textPathView = null;
                            }
                            textPathView.setLocked(false);
                            this.shapeIndex++;
                            this.shapeEmpty = true;
                            this.inputEnabled = false;
                            this.shapeTabActive = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        // The gesture layer at gestureIndex is unlocked, the index advances, and a
                        // blank layer goes into the new slot. Starting from index 0, the committed
                        // layer stays child 0 and the new one becomes child 1. addGestureView
                        // turns inputEnabled back on.
                        getGestureAt(this.gestureIndex).setLocked(false);
                        this.gestureIndex++;
                        this.gestureEmpty = true;
                        this.inputEnabled = false;
                        this.awaitingFirstStroke = true;
                        addGestureView(this.gestureIndex);
                        this.gestureEmpty = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (this.editChangeBase != null) {
                    try {
                        setViewVisible(Boolean.valueOf(false), this.editChangeBase);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Setting adjustTabDone makes the next opening of the shape tab pass on to the
                // edit tab. The trash is shown because a committed layer now exists.
                GlobalState.adjustTabDone = true;
                setTrashVisible(true);
                return;
            default:
                return;
        }
    }

    public void onClickStickerHomeTab(View v) {
        switch (v.getId()) {
            case R.id.fl_erase:
                // The dialog's selection comes back through onChoiceConfirmed.
                EraseChoiceDialog dialog = new EraseChoiceDialog();
                dialog.show(getFragmentManager(), "erase");
                return;
            case R.id.fl_sticker_home_close:
                // Close drops only the pending sticker and hides the panel. The trash then shows
                // if any container still has children.
                this.stickerTabActive = false;
                removeCurrentSticker();
                if (this.editChangeBase != null) {
                    try {
                        setViewVisible(Boolean.valueOf(false), this.editChangeBase);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (this.gestureContainer.getChildCount() != 0 || this.shapeContainer.getChildCount() != 0 || this.stickerContainer.getChildCount() != 0) {
                    try {
                        setTrashVisible(true);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                try {
                    setTrashVisible(false);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case R.id.fl_sticker_home_color:
                showPanel(this.stickerTabLayout, findViewById(R.id.fl_sticker));
                selectStickerTab(findViewById(R.id.fl_sticker_home_color));
                return;
            case R.id.fl_sticker_home_done:
                // Done locks and applies the pending sticker and moves stickerIndex on, so the
                // next sticker goes into a new slot while this one stays.
                this.stickerTabActive = false;
                this.stickerAdded = false;
                getStickerAt(this.stickerIndex).setLocked(true);
                getStickerAt(this.stickerIndex).apply();
                if (this.editChangeBase != null) {
                    setViewVisible(Boolean.valueOf(false), this.editChangeBase);
                }
                this.stickerIndex++;
                setTrashVisible(true);
                return;
            // The category button falls through to the category panel after the switch.
            case R.id.fl_sticker_home_tab:
                break;
            default:
                return;
        }
        // Reached from the sticker tab, or when closing failed to update the trash view
        showPanel(this.stickerTabLayout, findViewById(R.id.rl_categories_sticker));
        selectStickerTab(findViewById(R.id.fl_sticker_home_tab));
    }

    @Override
    public void onChoiceConfirmed(ArrayList choiceList) {
        if (choiceList.size() > 0) {
            try {
                for (int i = 0; i < choiceList.size(); i++) {
                    try {
                        if (choiceList.get(i).equals(Integer.valueOf(0))) {
                            try {
                                clearGestures();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (choiceList.get(i).equals(Integer.valueOf(1))) {
                            try {
                                if (this.shapeContainer.getChildCount() > 0) {
                                    try {
                                        // Clearing shapes resets shapeIndex to 0, so the next path
                                        // layer takes the first slot.
                                        this.shapeContainer.removeAllViewsInLayout();
                                        this.shapeContainer.invalidate();
                                        this.shapeIndex = 0;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (choiceList.get(i).equals(Integer.valueOf(2))) {
                            try {
                                clearStickers();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // On the edit tab, clearGestures may have added one blank gesture again, so a
                // single gesture child with empty shape and sticker containers counts as empty. On
                // other tabs every count must be zero.
                if (this.tabIndex == 0) {
                    try {
                        if (this.gestureContainer.getChildCount() == 1 && this.shapeContainer.getChildCount() == 0 && this.stickerContainer.getChildCount() == 0) {
                            try {
                                setTrashVisible(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (this.gestureContainer.getChildCount() == 0 && this.shapeContainer.getChildCount() == 0 && this.stickerContainer.getChildCount() == 0) {
                    try {
                        setTrashVisible(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                new StringBuilder().append("mCurretTabOption: ").append(this.tabIndex).toString();
                new StringBuilder().append("count gesture: ").append(this.gestureContainer.getChildCount()).toString();
                new StringBuilder().append("count shape: ").append(this.shapeContainer.getChildCount()).toString();
                new StringBuilder().append("count sticker: ").append(this.stickerContainer.getChildCount()).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onClickTabMenu(View v) {
        // Each case records tabIndex and clears the other tabs' active flags. It then either
        // resizes the panel of a tab that is already open, or sets up that tab's panel, raises its
        // container and discards uncommitted layers of the other kinds.
        switch (v.getId()) {
            case R.id.fl_edit_home:
                // Opening the edit tab clears adjustTabDone, which ends the one-time redirect from
                // the shape tab.
                GlobalState.adjustTabDone = false;
                this.tabIndex = 0;
                this.filterTabActive = false;
                this.stickerTabActive = false;
                this.shapeTabActive = false;
                this.adjustTabActive = false;
                // Tapping the edit tab while it is open resizes its panel, but only after the
                // layer's first stroke.
                if (this.editTabActive) {
                    try {
                        if (!this.awaitingFirstStroke) {
                            try {
                                togglePanel(this.tabIndex);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // A new gesture layer is set up only when none is pending. A pending sticker is
                // dropped, and so is a pending shape if the shape container was on top. Then the
                // gesture container is raised and the layer takes the input text, or the hint when
                // the input is empty.
                if (this.gestureEmpty) {
                    try {
                        this.editPanelVisible = true;
                        removeCurrentSticker();
                        if (this.containerIndex > 0 && this.containerIndex == 2) {
                            try {
                                removeCurrentShape();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        bringContainerToFront(this.gestureContainer);
                        addGestureView(this.gestureIndex);
                        getGestureAt(this.gestureIndex).setStartDraw(true);
                        getGestureAt(this.gestureIndex).drawInitialCurve();
                        if (this.textInput.getText().toString().isEmpty()) {
                            try {
                                getGestureAt(this.gestureIndex).setTextDraw("Draw a line with your finger");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            try {
                                getGestureAt(this.gestureIndex).setTextDraw(this.textInput.getText().toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        this.gestureEmpty = false;
                        if (this.editChangeBase != null) {
                            try {
                                setViewVisible(Boolean.valueOf(false), this.editChangeBase);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        selectBottomTab(findViewById(R.id.fl_edit_home));
                        this.editTabActive = true;
                        setTrashVisible(true);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
                // With a gesture layer already pending, only the trash is hidden.
                setTrashVisible(false);
                return;
            case R.id.fl_shape_home:
                break;
            case R.id.fl_sticker_home:
                this.tabIndex = 2;
                this.shapeTabActive = false;
                this.filterTabActive = false;
                this.editTabActive = false;
                this.adjustTabActive = false;
                if (this.stickerTabActive) {
                    try {
                        togglePanel(this.tabIndex);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A blank, unlocked StickerView goes in at stickerIndex only when none is pending,
                // so repeated taps do not stack stickers. Uncommitted gesture and shape layers are
                // then discarded.
                if (!this.stickerAdded) {
                    try {
                        showPanel(this.editChange, this.stickerLayout);
                        selectBottomTab(findViewById(R.id.fl_sticker_home));
                        setEditPanelHeight(this.baseHeight);
                        bringContainerToFront(this.stickerContainer);
                        int count = this.stickerIndex;
                        StickerView stickerView = new StickerView(this);
                        stickerView.setLocked(false);
                        this.stickerContainer.addView(stickerView, count, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                        this.stickerAdded = true;
                        setTrashVisible(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                removeCurrentGesture();
                removeCurrentShape();
                this.stickerTabActive = true;
                return;
            case R.id.fl_filter_home:
                // Filter and adjust share tabIndex 3, the filter container and filterHeight. Each
                // discards every uncommitted layer and hides the trash.
                this.tabIndex = 3;
                this.shapeTabActive = false;
                this.stickerTabActive = false;
                this.editTabActive = false;
                this.adjustTabActive = false;
                if (this.filterTabActive) {
                    try {
                        togglePanel(this.tabIndex);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showPanel(this.editChange, this.filterLayout);
                selectBottomTab(findViewById(R.id.fl_filter_home));
                setEditPanelHeight(this.filterHeight);
                bringContainerToFront(this.filterContainer);
                removeCurrentSticker();
                removeCurrentGesture();
                removeCurrentShape();
                this.filterTabActive = true;
                setTrashVisible(false);
                return;
            case R.id.fl_adjust_home:
                this.tabIndex = 3;
                this.shapeTabActive = false;
                this.stickerTabActive = false;
                this.editTabActive = false;
                this.filterTabActive = false;
                if (this.adjustTabActive) {
                    try {
                        togglePanel(this.tabIndex);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                showPanel(this.editChange, this.adjustImageLayout);
                selectBottomTab(findViewById(R.id.fl_adjust_home));
                setEditPanelHeight(this.filterHeight);
                bringContainerToFront(this.filterContainer);
                removeCurrentSticker();
                removeCurrentGesture();
                removeCurrentShape();
                this.adjustTabActive = true;
                setTrashVisible(false);
                return;
            default:
                return;
        }
        // Shape tab, also reached when opening the edit tab failed
        this.tabIndex = 1;
        this.filterTabActive = false;
        this.stickerTabActive = false;
        this.editTabActive = false;
        this.adjustTabActive = false;
        if (this.shapeTabActive) {
            try {
                togglePanel(this.tabIndex);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no pending shape, this opens the grid at baseHeight, drops a pending sticker, drops
        // a pending gesture if gestures were on top, and raises the shape container. The grid tap
        // then adds the layer.
        if (this.shapeEmpty) {
            try {
                showPanel(this.editChange, this.shapeLayout);
                selectBottomTab(findViewById(R.id.fl_shape_home));
                setEditPanelHeight(this.baseHeight);
                removeCurrentSticker();
                if (this.containerIndex > 0 && this.containerIndex == 1) {
                    try {
                        removeCurrentGesture();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                bringContainerToFront(this.shapeContainer);
                setTrashVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                setTrashVisible(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.shapePanelVisible = true;
        this.shapeTabActive = true;
        // GlobalState.adjustTabDone is set by the adjust tab's done button and cleared by the edit
        // tab. While it is set, opening the shape tab passes straight on to the edit tab. The edit
        // handler clears the flag, so this redirect happens only once.
        if (GlobalState.adjustTabDone) {
            this.editButton.performClick();
        }
    }

    public final void addGestureView(int gestureIndex) {
        // Resets the controls first, so the new layer starts with the default font, size, colour
        // and glow. It then inserts a locked FreehandTextView holding the input text at
        // gestureIndex and makes it currentView. addView throws when the index exceeds the child
        // count; that is caught and leaves currentView unchanged.
        if (this.gestureContainer != null) {
            try {
                resetControls();
                FreehandTextView gesture = new FreehandTextView(this);
                gesture.setStartDraw(false);
                gesture.setLocked(true);
                gesture.setTextDraw(this.textInput.getText().toString());
                this.gestureContainer.addView(gesture, gestureIndex, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                this.currentView = gesture;
                this.inputEnabled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final FreehandTextView getGestureAt(int gestureIndex) {
        // Returns null for -1, and getChildAt returns null for a position past the end. The cast
        // relies on addGestureView being the only thing that adds children to this container.
        if (gestureIndex != -1) {
            return (FreehandTextView) this.gestureContainer.getChildAt(gestureIndex);
        }
        return null;
    }

    public final void addShapeText(int shapeIndex, int shapeType) {
        // Follows the same steps as addGestureView for path text: defaults are reset, and a locked
        // TextPathView with the input text and the chosen path goes in at shapeIndex and becomes
        // currentView.
        if (this.shapeContainer != null) {
            try {
                resetControls();
                TextPathView textPathView = new TextPathView(this);
                textPathView.setText(this.textInput.getText().toString());
                textPathView.setLocked(true);
                textPathView.selectPath(shapeType);
                this.shapeContainer.addView(textPathView, shapeIndex, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                this.currentView = textPathView;
                this.inputEnabled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final Uri getInputUri() {
        // Parses the string form of the launching intent's data on each call. String.valueOf never
        // returns null, so Uri.parse always gets a string and the result is never null.
        return Uri.parse(String.valueOf(getIntent().getData()));
    }

    public static void showAdThenShare(Cur_HomeNeevActivity activity, boolean useAdMob, boolean useFacebook) {
        activity.showAdThenShare(useAdMob, useFacebook);
    }

    public static void deleteImageFile(Cur_HomeNeevActivity activity, Uri uri) {
        activity.deleteImageFile(uri);
    }

    public final void applyAdjustment(String name, GPUImageFilter filter) {
        // Each call starts a new ProcessImageTask with the original inputUri and the shared
        // effectMap, naming the effect this filter belongs to.
        new ProcessImageTask(this, this, name, filter, this.inputUri, this.effectMap).execute(new Void[0]);
    }

    public void setFilterList(List<FilterItem> list) {
        // A new adapter replaces any earlier one, so the list shows exactly the items passed in.
        this.filterAdapter = new FilterAdapter(this, list);
        this.filterRecycler.setAdapter(this.filterAdapter);
    }

    public void loadGpuImage(Bitmap bitmap) {
        // The ratio is taken before any resampling. Subsampling by a power of two keeps it nearly
        // the same.
        float ratio = ((float) bitmap.getWidth()) / ((float) bitmap.getHeight());
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Re-encoding at JPEG quality 100 gives the byte array that both decodes below read.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        // Only photos wider than 1080 px are resampled. A bounds-only decode finds the longer
        // side. Above 1920 px, the sample size is the largest power of two not above longer/1080
        // using integer division; otherwise it is 1. A 4000 x 3000 photo gives 4000/1080 = 3,
        // highestOneBit(3) = 2, and so a 2000 x 1500 bitmap. A 1500 x 1200 photo keeps sample size
        // 1.
        if (((float) bitmap.getWidth()) > 1080.0f) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options);
            if (options.outWidth == -1 || options.outHeight == -1) {
                bitmap = null;
            } else {
                double scaleByHeight;
                int originalSize;
                if (options.outHeight > options.outWidth) {
                    originalSize = options.outHeight;
                } else {
                    originalSize = options.outWidth;
                }
                if (originalSize > 1920) {
                    scaleByHeight = ((double) (originalSize / 1080)) * 1.0d;
                } else {
                    scaleByHeight = 1.0d;
                }
                BitmapFactory.Options options2 = new BitmapFactory.Options();
                originalSize = (int) Math.floor(scaleByHeight);
                int sampleSize = Integer.highestOneBit(originalSize);
                if (sampleSize == 0) {
                    originalSize = 1;
                } else {
                    originalSize = sampleSize;
                }
                options2.inSampleSize = originalSize;
                options2.inDither = true;
                options2.inPreferredConfig = Bitmap.Config.ARGB_8888;
                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length, options2);
            }
        }
        this.gpuImageView.setRatio(ratio);
        this.gpuImageView.setImage(bitmap);
        this.gpuImageView.setVisibility(View.VISIBLE);
    }

    public void selectFilter(FilterItem item) {
        // Marks the item with a matching filterId as selected and every other item as unselected,
        // then refreshes the list. It then reads the tone curve "filters/" plus the id plus ".acv"
        // from assets and submits it as the "filter" effect. A missing file is caught, and no
        // filter is applied.
        for (int j = 0; j < this.filterItems.size(); j++) {
            try {
                FilterItem myItem = this.filterItems.get(j);
                if (myItem.filterId == item.filterId) {
                    try {
                        myItem.selected = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        myItem.selected = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.filterAdapter.notifyDataSetChanged();

        GPUImageToneCurveFilter tone = new GPUImageToneCurveFilter();
        try {
            tone.setFromCurveFileInputStream(getAssets().open("filters/" + item.filterId + ".acv"));
            applyAdjustment("filter", tone);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void deleteImageFile(Uri uri) {
        // Reads the file path from the "_data" column of the content URI and closes the cursor in
        // finally, then deletes that file. A null URI does nothing.
        if (uri != null) {
            Cursor managedQuery = null;
            String path;
            try {
                managedQuery = getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
                int columnIndex = managedQuery.getColumnIndexOrThrow("_data");
                managedQuery.moveToFirst();
                path = managedQuery.getString(columnIndex);
            } finally {
                if (managedQuery != null) {
                    managedQuery.close();
                }
            }
            new File(path).delete();
        }
    }

    public final void showTabContent(int position) {
        // Positions follow the tab order built in TabLoaderTask. Each case fills the grid from the
        // asset folder named by the StickerType label and then switches the panel from categories
        // to the grid.
        switch (position) {
            case 0:
                loadStickers(StickerType.FREE.label);
                setStickerTabVisible(false);
                return;
            case 1:
                loadStickers(StickerType.QUOTES.label);
                setStickerTabVisible(false);
                return;
            case 2:
                loadStickers(StickerType.FONTS.label);
                setStickerTabVisible(false);
                return;
            default:
                return;
        }
    }

    public final void selectAdjustTab(View view) {
        // Clears the selected state of every button in the adjust row, then selects the given one.
        // A null view leaves none selected.
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top_adjust);
        for (int i = 0; i < ll_top.getChildCount(); i++) {
            try {
                ll_top.getChildAt(i).setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (view != null) {
            try {
                view.setSelected(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void selectBottomTab(View view) {
        // Same pattern for the bottom tab row: exactly one tab stays highlighted, or none for
        // null.
        LinearLayout ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom_home);
        for (int i = 0; i < ll_bottom.getChildCount(); i++) {
            try {
                ll_bottom.getChildAt(i).setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (view != null) {
            try {
                view.setSelected(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void selectStickerTab(View view) {
        // Same pattern for the sticker sub-tab row.
        LinearLayout ll_top = (LinearLayout) findViewById(R.id.ll_top_sticker);
        for (int i = 0; i < ll_top.getChildCount(); i++) {
            try {
                ll_top.getChildAt(i).setSelected(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (view != null) {
            try {
                view.setSelected(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setStickerTabVisible(boolean visible) {
        // true shows the category list and false shows the sticker grid, each inside
        // stickerTabLayout.
        if (visible) {
            try {
                showPanel(this.stickerTabLayout, findViewById(R.id.rl_categories_sticker));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                showPanel(this.stickerTabLayout, findViewById(R.id.gv_sticker));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showPanel(RelativeLayout rl_content, View v) {
        // Makes the editing panel visible, hides every child of rl_content and shows v. v is
        // expected to be one of those children, so exactly one stays visible. A caller that wants
        // the panel hidden must call setViewVisible afterwards, as onCreate does.
        if (this.editChangeBase != null) {
            try {
                setViewVisible(Boolean.valueOf(true), this.editChangeBase);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < rl_content.getChildCount(); i++) {
            try {
                rl_content.getChildAt(i).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (v != null) {
            try {
                v.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void saveImage() {
        // Opens a progress dialog that cannot be cancelled, then asks the GPU view to write the
        // filtered photo into the CurveText folder. ImageSaveCallback continues the chain, and the
        // dialog closes only in its screenshot callback. Nothing happens when the GPU view is
        // null.
        if (this.gpuImageView != null) {
            this.progressDialog = new ProgressDialog(this);
            this.progressDialog.setMessage("please wait...");
            this.progressDialog.setCancelable(false);
            this.progressDialog.setCanceledOnTouchOutside(false);
            this.progressDialog.show();
            this.gpuImageView.saveToPictures("CurveText", TempFilePaths.path, new ImageSaveCallback());
        }
    }

    // When offline, this goes straight to the share screen. A Facebook request without a loaded
    // interstitial falls back to the StartApp ad through the final branch.
    public final void showAdThenShare(boolean useAdMob, boolean useFacebook) {
        // With a connection, one of three interstitial routes is chosen from the two flags.
        // Without one, the user goes straight to the share screen with savedUri and this activity
        // finishes.
        if (NetworkChecker.isConnected()) {
            if (useAdMob) {
                BannerAdHelper.showAdMobInterstitial(new HomeAdListener(this));
            } else if (useFacebook) {
                if (BannerAdHelper.interstitialAd.isAdLoaded()) {
                    BannerAdHelper.showFacebookInterstitial(BannerAdHelper.interstitialAd, new HomeInterstitialListener(this));
                } else {
                    showAdThenShare(false, false);
                }
            } else {
                BannerAdHelper.showStartAppAd(this.activity, StartAppAd.AdMode.AUTOMATIC, new HomeAdDisplayListener(this));
            }
        } else {
            Toast.makeText(this.activity, "Image Successfully Saved !", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this.activity, ShareNeevActivity.class);
            intent.putExtra("image share", this.savedUri.toString());
            startActivity(intent);
            finish();
        }
    }

    public final void setViewTextSize(View currentView, float textSize) {
        // Forwards a size to either kind of text layer. A null or non-text view is ignored.
        if (currentView != null) {
            try {
                if (currentView instanceof FreehandTextView) {
                    try {
                        ((FreehandTextView) currentView).setTextSize(textSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (currentView instanceof TextPathView) {
                    try {
                        ((TextPathView) currentView).setTextSize(textSize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void togglePanel(int index) {
        // Edit (0) and shape (1) switch between 20 dp and 250 dp using their own visibility flags.
        // Sticker (2) and filter or adjust (3) compare the panel's current height, run through the
        // same AppState.convertDimension that produced the stored heights, with the full size: a
        // match shrinks the panel to the small size, and any other height restores the full size.
        // Other indexes do nothing.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index == 3) {
                        if (AppState.convertDimension(this, (float) this.editChangeBase.getHeight()) == this.filterHeight) {
                            setEditPanelHeight(this.filterHeightSmall);
                            return;
                        } else {
                            setEditPanelHeight(this.filterHeight);
                            return;
                        }
                    }
                    return;
                } else if (AppState.convertDimension(this, (float) this.editChangeBase.getHeight()) == this.baseHeight) {
                    setEditPanelHeight(this.baseHeightSmall);
                    return;
                } else {
                    setEditPanelHeight(this.baseHeight);
                    return;
                }
            } else if (this.shapePanelVisible) {
                setEditPanelHeight(20);
                this.shapePanelVisible = false;
                return;
            } else {
                setEditPanelHeight(250);
                this.shapePanelVisible = true;
                return;
            }
        }
        if (this.editPanelVisible) {
            setEditPanelHeight(20);
            this.editPanelVisible = false;
            return;
        }
        setEditPanelHeight(250);
        this.editPanelVisible = true;
    }

    // gestureEmpty and awaitingFirstStroke are set even when no child is removed, so the next edit tab
    // tap always starts a new gesture.
    public final void removeCurrentGesture() {
        // Removes only the uncommitted layer and steps the index back when it is above 0. With
        // gestureIndex 2, child 2 is removed and the index becomes 1; at 0 it stays 0. The
        // controls are reset afterwards.
        if (!this.gestureEmpty && this.gestureIndex >= 0) {
            try {
                View child = this.gestureContainer.getChildAt(this.gestureIndex);
                if (child != null) {
                    try {
                        this.gestureContainer.removeView(child);
                        if (this.gestureIndex > 0) {
                            try {
                                this.gestureIndex--;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        resetControls();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.gestureEmpty = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.gestureEmpty = true;
        this.awaitingFirstStroke = true;
    }

    public final void removeCurrentShape() {
        // Same steps for the pending path layer at shapeIndex. Afterwards shapeEmpty is true
        // whether or not a child was removed, which lets the shape grid add again.
        if (!this.shapeEmpty && this.shapeIndex >= 0) {
            try {
                View child = this.shapeContainer.getChildAt(this.shapeIndex);
                if (child != null) {
                    try {
                        this.shapeContainer.removeView(child);
                        if (this.shapeIndex > 0) {
                            try {
                                this.shapeIndex--;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        resetControls();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                this.shapeEmpty = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.shapeEmpty = true;
    }

    public final void loadStickers(final String label) {
        // Fills the sticker grid from the asset folder named by label. A tap opens label/file,
        // decodes it, sets it as the bitmap of the sticker at stickerIndex and switches to the
        // sticker colour panel. If the folder cannot be listed, the adapter gets a null list.
        ArrayList<String> listFile;
        GridView stickerGridLayout = (GridView) findViewById(R.id.gv_sticker);
        try {
            listFile = new ArrayList<>(Arrays.asList(getResources().getAssets().list(label)));
        } catch (IOException e) {
            e.printStackTrace();
            listFile = null;
        }
        final List<String> stickersListFile = listFile;
        stickerGridLayout.setAdapter(new AssetImageAdapter(this, label, listFile));
        stickerGridLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                InputStream ims = null;
                try {
                    ims = getAssets().open(label + "/" + stickersListFile.get(position));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bitmap unchangedBmp = BitmapFactory.decodeStream(ims);
                try {
                    ims.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Bitmap redColor = Bitmap.createBitmap(unchangedBmp, 0, 0, unchangedBmp.getWidth() - 1, unchangedBmp.getHeight() - 1);
                Paint paint = new Paint();
                paint.setColorFilter(new LightingColorFilter(Color.RED, 1));
                new Canvas(redColor).drawBitmap(redColor, 0.0f, 0.0f, paint);
                getStickerAt(stickerIndex).setBitmap(unchangedBmp);
                selectStickerTab(findViewById(R.id.fl_sticker_home_color));
                showPanel(stickerTabLayout, findViewById(R.id.fl_sticker));
            }
        });
    }

    public final StickerView getStickerAt(int index) {
        // Returns null for -1, for a position past the end, or when the lookup throws. The close,
        // done and colour handlers rely on a StickerView being at this slot.
        if (index != -1) {
            try {
                return (StickerView) this.stickerContainer.getChildAt(index);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public final void bringContainerToFront(View currentContainer) {
        // bringToFront moves the container to the top of the drawing order among its siblings, and
        // containerIndex records which one it was. Any view other than the three layer containers
        // raises the filter container, and that also stores 0.
        if (currentContainer == this.stickerContainer) {
            try {
                this.stickerContainer.bringToFront();
                this.containerIndex = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (currentContainer == this.gestureContainer) {
            try {
                this.gestureContainer.bringToFront();
                this.containerIndex = 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (currentContainer == this.shapeContainer) {
            try {
                this.shapeContainer.bringToFront();
                this.containerIndex = 2;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                this.filterContainer.bringToFront();
                this.containerIndex = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setTrashVisible(boolean visible) {
        // The animation plays only when the visibility actually changes, so repeated calls with
        // the same value do nothing.
        if (visible) {
            try {
                if (this.trashLayout.getVisibility() == View.GONE) {
                    this.trashLayout.startAnimation(this.showTrashAnim);
                    this.trashLayout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (this.trashLayout.getVisibility() == View.VISIBLE) {
            try {
                this.trashLayout.startAnimation(this.hideTrashAnim);
                this.trashLayout.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void removeCurrentSticker() {
        // Removes only a pending sticker. It then restores the category panel and the white
        // default colour so the next sticker starts fresh. stickerAdded ends up false either way.
        if (this.stickerAdded && this.stickerIndex > -1) {
            try {
                this.stickerContainer.removeViewAt(this.stickerIndex);
                this.stickerAdded = false;
                setStickerTabVisible(true);
                selectStickerTab(findViewById(R.id.fl_sticker_home_tab));
                if (this.stickerColorPicker != null) {
                    try {
                        this.stickerColorPicker.setColor(Color.WHITE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.stickerAdded = false;
    }

    public final void clearStickers() {
        // Removes every sticker and resets stickerIndex to 0. An empty container is left as it is.
        if (this.stickerContainer.getChildCount() > 0) {
            try {
                this.stickerContainer.removeAllViewsInLayout();
                this.stickerContainer.invalidate();
                this.stickerIndex = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void setEditPanelHeight(int dp) {
        // Converts dp to pixels with the display density; at density 2.0, 250 dp becomes 500 px.
        // The slide animation plays on every resize.
        RelativeLayout.LayoutParams relative_param = (RelativeLayout.LayoutParams) this.editChangeBase.getLayoutParams();
        relative_param.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) dp, getResources().getDisplayMetrics());
        this.editChangeBase.setLayoutParams(relative_param);
        this.editChangeBase.invalidate();
        this.editChangeBase.startAnimation(this.slideButtonAnim);
    }

    public final void setViewVisible(Boolean isVisible, View editChangeBase) {
        // Hidden means GONE, so the view also stops taking up layout space.
        if (isVisible.booleanValue()) {
            try {
                editChangeBase.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                editChangeBase.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void clearGestures() {
        // Removes every gesture layer and resets gestureIndex to 0. If gestures are on top, it
        // adds a blank layer at 0 and hides the panel, so drawing can start again right away.
        if (this.gestureContainer.getChildCount() > 0) {
            try {
                this.gestureContainer.removeAllViewsInLayout();
                this.gestureContainer.invalidate();
                this.gestureIndex = 0;
                if (this.containerIndex == 1) {
                    try {
                        addGestureView(this.gestureIndex);
                        if (this.editChangeBase != null) {
                            try {
                                setViewVisible(Boolean.valueOf(false), this.editChangeBase);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    public final void resetControls() {
        if (this.fontList != null) {
            try {
                this.fontList.setItemChecked(1, true);
                this.fontList.setSelection(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!this.fontAdapter.isEmpty()) {
            try {
                this.fontAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!(this.sizeText == null || this.sizeSeekBar == null)) {
            try {
                this.sizeText.setText("50");
                this.sizeSeekBar.setProgress(50);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.textColorPicker != null) {
            try {
                this.textColorPicker.setColor(Color.parseColor("#CE5F5C"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (this.glowList != null) {
            try {
                this.glowList.setItemChecked(0, true);
                this.glowList.setSelection(0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!this.glowAdapter.isEmpty()) {
            try {
                this.glowAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        showPanel(this.adjustTabLayout, this.fontList);
        selectAdjustTab(findViewById(R.id.fl_adjust_home_font));
    }
}
