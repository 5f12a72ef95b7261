/*
 * Runs a photo editor that stays hidden behind a subscription screen until billing or an ad lets
 * the user in. onCreate hides rootLayout, wires the tool and filter lists, and builds photoEditor.
 * Billing callbacks then either call enableEditor or play a looping intro video over the payment
 * layout. The editorOpen flag gates nearly every editing callback: while it is false they call
 * showHomeScreen instead of editing. Images enter through the camera or gallery result codes 52
 * and 53, are changed by the tool, filter, emoji, sticker and text handlers, and are saved as PNG
 * files to external storage.
 */
package com.renrera.photo.editor;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.a.a.a.l;
import c.a.a.a.m;
import c.a.a.a.n;
import c.a.a.a.o;
import c.a.a.a.r;
import c.a.a.a.s;
import c.a.a.a.t;
import c.a.a.a.w;

import com.android.billingclient.api.ProxyBillingActivity;
import com.facebook.applinks.AppLinkData;
import com.renrera.photo.editor.core.BillingListener;
import com.renrera.photo.editor.core.BillingManager;
import com.renrera.photo.editor.core.Tools;
import com.renrera.photo.editor.filters.FilterListener;
import com.renrera.photo.editor.filters.FilterViewAdapter;
import com.renrera.photo.editor.fragments.BrushPropertiesFragment;
import com.renrera.photo.editor.fragments.EmojiPickerFragment;
import com.renrera.photo.editor.fragments.StickerPickerFragment;
import com.renrera.photo.editor.fragments.TextEditorFragment;
import com.renrera.photo.editor.tools.EditingToolsAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.yandex.metrica.YandexMetrica;

import d.a.a.j;

import ja.burhanrashid52.photoeditor.OnPhotoEditorListener;
import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.PhotoEditorView;
import ja.burhanrashid52.photoeditor.PhotoFilter;
import ja.burhanrashid52.photoeditor.SaveSettings;
import ja.burhanrashid52.photoeditor.TextStyleBuilder;
import ja.burhanrashid52.photoeditor.ViewType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Acts as the single listener for the editor view, the tool and filter lists, the brush, emoji and
 * sticker pickers, and the billing manager, so all UI and purchase events meet in this class.
 */
public final class EditorActivity extends BaseActivity implements OnPhotoEditorListener, View.OnClickListener,
        BrushPropertiesFragment.PropertiesListener, EmojiPickerFragment.EmojiListener,
        StickerPickerFragment.StickerListener, EditingToolsAdapter.ToolSelectedListener, FilterListener,
        BillingListener {

    public static final String TAG = EditorActivity.class.getSimpleName();
    public ConstraintLayout rootLayout;
    /**
     * Built at the end of onCreate from a builder around photoEditorView; every editing handler
     * and onBackPressed read its fields, so it must exist before any of them run.
     */
    public j photoEditor;
    public PhotoEditorView photoEditorView;
    public RecyclerView toolsRecycler, filterRecycler;
    public EditingToolsAdapter toolsAdapter;
    public BrushPropertiesFragment brushFragment;

    public TextView toolLabel;
    /**
     * Written only by showFilters while the editor is open; onBackPressed checks it first, so Back
     * closes the filter strip before anything else.
     */
    public boolean filterShown;
    public BillingManager billingManager;
    public View preloader;
    public VideoView introVideo;
    public ConstraintLayout payLayout;
    /**
     * Written by parseSku from the launch or new intent, or later by the deferred app-link
     * callback; purchase uses it as the key for the SKU details and in event names.
     */
    public String selectedSku;
    public InterstitialAd interstitialAd;
    /**
     * Counts purchase calls since the last showHomeScreen, which resets it to 0; onAdRequested
     * branches on whether it is odd.
     */
    public int purchaseCount = 0;
    /**
     * Set to true only in enableEditor and never set back to false here, so once the editor opens,
     * the gated handlers edit instead of redirecting home.
     */
    public boolean editorOpen = false;

    public final FilterViewAdapter filterAdapter = new FilterViewAdapter(this);
    /**
     * Reused by each showFilters call; clone overwrites it with the layout's current constraints
     * every time, so no stale state carries over.
     */
    public final ConstraintSet constraintSet = new ConstraintSet();
    public EmojiPickerFragment emojiFragment;
    public StickerPickerFragment stickerFragment;

    @Override
    public void onBrushSizeChangeListener(int brushSize) {
        // Brush changes apply only with the editor open; otherwise the user is sent back to the
        // payment screen. The object in photoEditor.f may be null, so it is checked first.
        if (editorOpen){
            d.a.a.a_2 brushView = photoEditor.f;
            if (brushView != null) {
                brushView.setBrushSize(brushSize);
            }
            toolLabel.setText(R.string.label_brush);
        }else {
            showHomeScreen();
        }
    }

    @Override
    public void onBrushColorChangeListener(int color) {
        if (editorOpen) {
            d.a.a.a_2 brushView = photoEditor.f;
            if (brushView != null) {
                brushView.setBrushColor(color);
            }
            toolLabel.setText(R.string.label_brush);
        }else {
            showHomeScreen();
        }

    }

    @Override
    public void onBrushOpacityChangedListener(int opacity) {
        if (editorOpen) {
            d.a.a.a_2 brushView = photoEditor.f;
            if (brushView != null) {
                // Converts a 0–100 percentage to a 0–255 alpha; for example 50 gives 0.5 × 255 =
                // 127.5, truncated to 127, and 100 gives 255.
                brushView.setOpacity((int) ((opacity / 100.0) * 255.0));
            }
            toolLabel.setText(R.string.label_brush);
        }else {
            showHomeScreen();
        }

    }

    @Override
    public void onBackPressed() {
        // Order matters: an open filter strip is closed first; with both lists g and h empty the
        // activity finishes normally; otherwise the user is asked about unsaved work or, with the
        // editor closed, sent home.
        if (filterShown) {
            showFilters(false);
            toolLabel.setText(R.string.app_name);
        } else if (photoEditor.g.size() == 0 && photoEditor.h.size() == 0) {
            // both edit history lists are empty
            super.onBackPressed();
        } else {
            if (editorOpen){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Each of the three buttons gets a listener that holds this activity, so the
                // choice can call back into it; the dialog appears only while the editor is open.
                builder.setMessage("Are you want to exit without saving image ?");
                builder.setPositiveButton("Save", new SaveButtonListener(this));
                builder.setNegativeButton("Cancel", new CancelButtonListener(this));
                builder.setNeutralButton("Discard", new DiscardButtonListener(this));
                builder.create().show();
            }else {
                showHomeScreen();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations turns off the transition animation when the activity
        // appears.
        overridePendingTransition(0,0);
        setContentView(R.layout.main);
        toolsAdapter = new EditingToolsAdapter(this, this);

        // selectedSku is set from the launch intent before the billing manager exists, so anything
        // it triggers later already has a SKU to read.
        parseSku(getIntent());

        // A null bundle means a fresh start rather than a recreation, so an app open is reported
        // once per real launch; onNewIntent reports its own opens.
        if (savedInstanceState == null) YandexMetrica.reportAppOpen(this);

        preloader = findViewById(R.id.preloader);
        introVideo = (VideoView) findViewById(R.id.video);
        // The manager receives every SKU from R.array.sku and this activity as its listener, so
        // billing outcomes come back through the overridden callbacks such as showIntroVideo and
        // onTrialStarted.
        billingManager = new BillingManager(this, getResources().getStringArray(R.array.sku), this);
        payLayout = (ConstraintLayout) findViewById(R.id.pay);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.admob_banner_id));
        // The interstitial starts loading right away so it can be ready when onAdRequested calls
        // show; showHomeScreen loads a fresh one each time the paywall returns.
        interstitialAd.loadAd(new AdRequest.Builder().build());


        // Closing the ad reveals the editor layout but does not set editorOpen, so gated handlers
        // still redirect to showHomeScreen after this path.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                introVideo.stopPlayback();
                payLayout.setVisibility(View.GONE);
                preloader.setVisibility(View.GONE);
                rootLayout.setVisibility(View.VISIBLE);

            }
        });

        photoEditorView = (PhotoEditorView) findViewById(R.id.photoEditorView);
        toolLabel = (TextView) findViewById(R.id.txtCurrentTool);
        toolsRecycler = (RecyclerView) findViewById(R.id.rvConstraintTools);
        filterRecycler = (RecyclerView) findViewById(R.id.rvFilterView);
        rootLayout = (ConstraintLayout) findViewById(R.id.rootView);
        // The editor stays hidden until enableEditor runs or the interstitial closes; the
        // preloader and payment layout show first.
        rootLayout.setVisibility(View.GONE);

        ImageView imgCamera = (ImageView) findViewById(R.id.imgCamera);
        ImageView imgGallery = (ImageView) findViewById(R.id.imgGallery);
        ImageView imgSave = (ImageView) findViewById(R.id.imgSave);

        imgCamera.setOnClickListener(this);
        imgGallery.setOnClickListener(this);
        imgSave.setOnClickListener(this);

        brushFragment = new BrushPropertiesFragment();
        emojiFragment = new EmojiPickerFragment();
        stickerFragment = new StickerPickerFragment();

        // Listeners are set directly on the fragment fields before any show call, so picker
        // selections reach this activity's addSticker, addEmoji and brush callbacks.
        stickerFragment.listener = this;
        emojiFragment.listener = this;
        brushFragment.listener = this;


        // Both lists scroll horizontally and each needs its own layout manager, because one
        // manager cannot serve two RecyclerViews.
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        toolsRecycler.setLayoutManager(layoutManager0);
        toolsRecycler.setAdapter(toolsAdapter);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        filterRecycler.setLayoutManager(layoutManager1);
        filterRecycler.setAdapter(filterAdapter);

        // photoEditor is built last because its builder needs photoEditorView, found above; this
        // activity is then stored in the editor's field i.
        j.d_2 builder = new j.d_2(this, photoEditorView);
        builder.h = true;
        photoEditor = new j(builder, null);
        photoEditor.i = this;
    }

    /**
     * Calls billingManager.billingClient.a() before opening the editor, then sets editorOpen,
     * clears and hides the payment layout, and shows the editor in place of the preloader.
     */
    public final void enableEditor() {
        billingManager.billingClient.a();
        editorOpen = true;
        payLayout.removeAllViews();
        payLayout.setVisibility(View.GONE);
        preloader.setVisibility(View.GONE);
        rootLayout.setVisibility(View.VISIBLE);
        YandexMetrica.reportEvent("main_screen_open");
    }

    // launches the billing flow for the selected subscription
    public void purchase(View view) {
        // Incremented before the flow starts, so each tap flips the parity that onAdRequested
        // checks, whether or not the purchase succeeds.
        purchaseCount++;
        Log.d(TAG, "purchase: " + selectedSku);
        YandexMetrica.reportEvent("Sub_" + selectedSku + "_open");
        BillingManager manager = this.billingManager;
        String sku = selectedSku;
        // The details are looked up by selectedSku; if nothing is found, details is null below, so
        // skuType and skuId both stay null and the "SKU can't be null" branch reports t.j.
        w skuDetails = manager.skuDetails.get(sku);
        // Only field a is filled; with b, c and f null, d false and e 0, both isUpdate and
        // hasExtraParams come out false for every call from here.
        r flowParams = new r();
        flowParams.a = skuDetails;
        String skuId = null;
        flowParams.b = null;
        flowParams.c = null;
        flowParams.d = false;
        flowParams.e = 0;
        flowParams.f = null;
        l client = manager.billingClient;
        s result;
        // The labelled blocks choose the result: break resultReady jumps to client.a(result) with
        // the value already set, break disconnected falls through to set t.m first, and a plain
        // return skips reporting entirely.
        resultReady:
        {
            disconnected:
            {
                // When client.c() is false the block ends without a return, so control reaches the
                // t.m assignment and that result is reported.
                if (client.c()) {
                    w details = flowParams.a;
                    String skuType;
                    if (details == null) {
                        skuType = null;
                    } else {
                        skuType = details.b.optString("type");
                    }
                    if (details != null) {
                        skuId = details.a();
                    }
                    // A "rewardToken" key in the details JSON later needs client.l and adds
                    // reward-related extras to the bundle.
                    boolean hasRewardToken = details != null && details.b.has("rewardToken");
                    if (skuId == null) {
                        c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SKU can't be null.");
                        result = t.j;
                        break resultReady;
                    }
                    if (skuType == null) {
                        c.a.a.b.a_2.c("BillingClient", "Please fix the input params. SkuType can't be null.");
                        result = t.k;
                        break resultReady;
                    }
                    // The checks run in a fixed order, so only the first failing condition's
                    // result is reported; a "subs" type needs client.j.
                    if (skuType.equals("subs") && !client.j) {
                        c.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions.");
                        result = t.o;
                        break resultReady;
                    }
                    boolean isUpdate = flowParams.b != null;
                    if (isUpdate && !client.k) {
                        c.a.a.b.a_2.c("BillingClient", "Current client doesn't support subscriptions update.");
                        result = t.p;
                        break resultReady;
                    }
                    boolean hasExtraParams = flowParams.d || flowParams.c != null || flowParams.f != null
                            || flowParams.e != 0;
                    // && binds tighter than ||, so this reads (hasExtraParams && !client.l) ||
                    // (hasRewardToken && !client.l); either one yields t.g.
                    if (hasExtraParams && !client.l || hasRewardToken && !client.l) {
                        c.a.a.b.a_2.c("BillingClient", "Current client doesn't support extra params for buy intent.");
                        result = t.g;
                        break resultReady;
                    }
                    c.a.a.b.a_2.b("BillingClient", "Constructing buy intent for " + skuId + ", item type: " + skuType);
                    Future future;
                    // With client.l set, every option goes into one Bundle passed to m; otherwise
                    // an update uses n and a plain buy uses o, with no extras.
                    if (client.l) {
                        boolean supportsApiNine = client.n;
                        boolean pendingPurchasesEnabled = client.p;
                        String libraryVersion = client.b;
                        Bundle extraParams = new Bundle();
                        extraParams.putString("playBillingLibraryVersion", libraryVersion);
                        if (flowParams.c() != 0) {
                            extraParams.putInt("prorationMode", flowParams.c());
                        }
                        if (!TextUtils.isEmpty(flowParams.a())) {
                            extraParams.putString("accountId", flowParams.a());
                        }
                        if (flowParams.d()) {
                            extraParams.putBoolean("vr", true);
                        }
                        if (!TextUtils.isEmpty(flowParams.b)) {
                            extraParams.putStringArrayList("skusToReplace",
                                    new ArrayList<>(Arrays.asList(new String[]{flowParams.b})));
                        }
                        if (!TextUtils.isEmpty(flowParams.b())) {
                            extraParams.putString("developerId", flowParams.b());
                        }
                        // The pending-purchase flag is added only when client.n and client.p are
                        // both set.
                        if (supportsApiNine && pendingPurchasesEnabled) {
                            extraParams.putBoolean("enablePendingPurchases", true);
                        }
                        if (!details.b().isEmpty()) {
                            extraParams.putString("skuDetailsToken", details.b());
                        }
                        if (hasRewardToken) {
                            extraParams.putString("rewardToken", details.b.optString("rewardToken"));
                            int childDirected = client.f;
                            if (childDirected != 0) {
                                extraParams.putInt("childDirected", childDirected);
                            }
                            int underAgeOfConsent = client.g;
                            if (underAgeOfConsent != 0) {
                                extraParams.putInt("underAgeOfConsent", underAgeOfConsent);
                            }
                        }
                        // Picks the version number passed to m: 9 when client.n is set, else 7
                        // when flowParams.d() is true, else 6. With the cleared params above and n
                        // false, the value is 6.
                        int apiVersion = client.n ? 9 : flowParams.d() ? 7 : 6;
                        future = client.a(new m(client, apiVersion, skuId, skuType, extraParams), 5000L, null);
                    } else {
                        future = client.a(isUpdate ? new n(client, flowParams, skuId) : new o(client, skuId, skuType),
                                5000L, null);
                    }
                    try {
                        // Blocks the calling thread for up to 5000 ms waiting for the buy-intent
                        // bundle; a timeout or cancellation is caught below.
                        Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                        int responseCode = c.a.a.b.a_2.b(buyIntentBundle, "BillingClient");
                        String debugMessage = c.a.a.b.a_2.a(buyIntentBundle, "BillingClient");
                        // A non-zero code is wrapped in an s result with its debug message and
                        // handed to client.d.b().a; the return skips client.a(result) at the end.
                        if (responseCode != 0) {
                            c.a.a.b.a_2.c("BillingClient", "Unable to buy item, Error response code: " + responseCode);
                            s.b_2 resultBuilder = s.a();
                            resultBuilder.a = responseCode;
                            resultBuilder.b = debugMessage;
                            s billingResult = resultBuilder.a();
                            client.d.b().a(billingResult, null);
                            return;
                        }
                        // On success, the returned pending intent and client.r are passed to
                        // ProxyBillingActivity, which is started to run the purchase screen.
                        Intent intent = new Intent(this, ProxyBillingActivity.class);
                        intent.putExtra("result_receiver", client.r);
                        intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                        startActivity(intent);
                    } catch (TimeoutException | CancellationException e) {
                        c.a.a.b.a_2.c("BillingClient",
                                "Time out while launching billing flow: ; for sku: " + skuId + "; try to reconnect");
                        result = t.n;
                        break resultReady;
                    } catch (Exception e) {
                        c.a.a.b.a_2.c("BillingClient",
                                "Exception while launching billing flow: ; for sku: " + skuId + "; try to reconnect");
                        break disconnected;
                    }
                    return;
                }
            }
            result = t.m;
        }
        // Reached only from the labelled breaks, so each validation failure, timeout or disconnect
        // reports exactly one result.
        client.a(result);
    }


    public void showFilters(boolean isVisible) {
        if (editorOpen) {
            filterShown = isVisible;
            // Cloning first keeps all other constraints from the layout, so only the filter list's
            // horizontal anchors change.
            constraintSet.clone(rootLayout);
            if (isVisible) {
                // To show, START is cleared and the list is pinned to the parent's start and end
                // so it spans the width; to hide, its start is pinned to the parent's end and END
                // is cleared, which places it just off the right edge.
                constraintSet.clear(filterRecycler.getId(), ConstraintSet.START);
                constraintSet.connect(filterRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.connect(filterRecycler.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            } else {
                constraintSet.connect(filterRecycler.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
                constraintSet.clear(filterRecycler.getId(), ConstraintSet.END);
            }
            Transition changeBounds = new ChangeBounds();
            changeBounds.setDuration(350L);
            changeBounds.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
            // beginDelayedTransition must run before applyTo so the constraint change animates
            // over 350 ms with a slight overshoot instead of jumping.
            TransitionManager.beginDelayedTransition(rootLayout, changeBounds);
            constraintSet.applyTo(rootLayout);
            rootLayout.setConstraintSet(null);
        }else {
            showHomeScreen();
        }
    }


    @SuppressLint("MissingPermission")
    public final void saveImage() {
        if (editorOpen){
            // Nothing happens when requestPermission returns false; the user must trigger the save
            // again once the permission is granted.
            if (requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                showLoading("Saving...");
                // The file goes to the root of external storage and is named after the current
                // time in milliseconds, so saves taken a millisecond or more apart do not collide.
                File file = new File(Environment.getExternalStorageDirectory()
                        + File.separator + "" + System.currentTimeMillis() + ".png");
                try {
                    // The boolean result is ignored; only an IOException reaches the catch, which
                    // hides the loader and shows the message.
                    file.createNewFile();
                    SaveSettings.Builder saveSettings = new SaveSettings.Builder();
                    saveSettings.isClearViewsEnabled = true;
                    saveSettings.isTransparencyEnabled = true;
                    SaveSettings settings = saveSettings.build();

                    // Both outcomes hide the loader started above; only a failure shows a message,
                    // and the saved path is not used.
                    PhotoEditor.OnSaveListener myOnSaveListener = new PhotoEditor.OnSaveListener() {
                        @Override
                        public void onSuccess(String imagePath) {
                            hideLoading();
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            hideLoading();
                            showSnackbar(exception.getMessage());
                        }
                    };

                    photoEditor.a(file.getAbsolutePath(), settings, myOnSaveListener);
                } catch (IOException e) {
                    e.printStackTrace();
                    hideLoading();
                    showSnackbar(e.getMessage());
                }
            }
        }else {
            showHomeScreen();
        }
    }

    @Override
    public void onEditTextChangeListener(View view, String text, int colorCodeTextView) {
        // Not gated by editorOpen: it reopens the text editor with the view's current text and
        // color, and onDone restyles that same view instead of adding a new one.
        TextEditorFragment.show(this, text, colorCodeTextView)
                .listener = new TextEditorFragment.TextEditorListener() {
            @Override
            public void onDone(String text, int colorCode) {
                TextStyleBuilder styleBuilder = new TextStyleBuilder();
                styleBuilder.withTextColor(colorCode);
                photoEditor.a(view, text, styleBuilder);
                toolLabel.setText(R.string.label_text);
            }
        };
    }

    @Override
    public void addEmoji(String emoji) {
        if (editorOpen){
            // Drawing mode is switched off before the emoji view is created, then the view gets a
            // touch listener from photoEditor.b() whose field p is built from its frame and close
            // icon, and is added as ViewType.EMOJI.
            photoEditor.f.setBrushDrawingMode(false);
            View view = photoEditor.a(ViewType.EMOJI);
            TextView emojiText = view.findViewById(R.id.tvPhotoEditorText);
            FrameLayout frmBorder = view.findViewById(R.id.frmBorder);
            ImageView imgClose = view.findViewById(R.id.imgPhotoEditorClose);
            // The emoji is plain text, so a large 56 text size sets how big it shows.
            emojiText.setTextSize(56.0f);
            emojiText.setText(emoji);
            d.a.a.g touchListener = photoEditor.b();
            touchListener.p = new d.a.a.l(photoEditor, frmBorder, imgClose);
            view.setOnTouchListener(touchListener);
            photoEditor.a(view, ViewType.EMOJI);
            toolLabel.setText(R.string.label_emoji);
        }else {
            showHomeScreen();
        }
    }

    @Override
    public void applyFilter(PhotoFilter filter) {
        if (editorOpen){
            // Filters go through photoEditor.c; with the editor closed the user is sent home and
            // nothing is applied.
            photoEditor.c.setFilterEffect(filter);
        }else {
            showHomeScreen();
        }
    }

    /**
     * Dispatches on the Tools ordinal, so reordering Tools changes which branch runs: 0 brush, 1
     * text, 2 eraser, 3 filter, 4 emojiFragment, 5 stickerFragment. Direct actions return early;
     * only the two picker cases reach the shared show call below.
     */
    @Override
    public void onToolSelected(Tools toolType) {
        if (editorOpen){
            DialogFragment fragment;
            switch (toolType.ordinal()) {
                case 0:
                    d.a.a.a_2 brushView = photoEditor.f;
                    if (brushView != null) brushView.setBrushDrawingMode(true);
                    toolLabel.setText(R.string.label_brush);
                    brushFragment.show(getSupportFragmentManager(), brushFragment.getTag());
                    return;
                case 1:
                    TextEditorFragment.show(this).listener = new TextEditorFragment.TextEditorListener() {
                        @Override
                        public void onDone(String text, int color) {
                            TextStyleBuilder styleBuilder = new TextStyleBuilder();
                            styleBuilder.withTextColor(color);
                            // Same wiring as addEmoji, but the style from the text editor is
                            // applied to the new text view and its touch listener field p is built
                            // with the text view and view as well.
                            photoEditor.f.setBrushDrawingMode(false);
                            View view = photoEditor.a(ViewType.TEXT);


                            TextView txtText = view.findViewById(R.id.tvPhotoEditorText);
                            ImageView imgClose = view.findViewById(R.id.imgPhotoEditorClose);
                            FrameLayout frmBorder = view.findViewById(R.id.frmBorder);
                            txtText.setText(text);
                            styleBuilder.applyStyle(txtText);
                            d.a.a.g touchListener = photoEditor.b();
                            touchListener.p = new d.a.a.k(photoEditor, frmBorder, imgClose, txtText, view);
                            view.setOnTouchListener(touchListener);
                            photoEditor.a(view, ViewType.TEXT);
                            toolLabel.setText(R.string.label_text);
                        }
                    };
                    return;
                case 2:
                    d.a.a.a_2 eraserView = photoEditor.f;
                    // The eraser call runs only when the object in photoEditor.f exists; the label
                    // updates either way.
                    if (eraserView != null) eraserView.a();
                    toolLabel.setText(R.string.label_eraser);
                    return;
                case 3:
                    toolLabel.setText(R.string.label_filter);
                    showFilters(true);
                    return;
                case 4:
                    fragment = emojiFragment;
                    break;
                case 5:
                    fragment = stickerFragment;
                    break;
                default:
                    return;
            }
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        }else {
            showHomeScreen();
        }

    }

    /**
     * Static entry point that runs the same gated saveImage on the given activity.
     */
    public static void callSaveImage(EditorActivity activity) {
        activity.saveImage();
    }

    @Override
    public void addSticker(Bitmap bitmap) {
        if (editorOpen){
            photoEditor.a(bitmap);
            toolLabel.setText(R.string.label_sticker);
        }else {
            showHomeScreen();
        }

    }

    @Override
    public void onTrialStarted(c.a.a.a.u trialPurchase) {
        // The intro video is stopped before enableEditor swaps the screens, and the trial event is
        // reported with the current selectedSku.
        introVideo.stopPlayback();
        YandexMetrica.reportEvent("Sub_" + selectedSku + "_trial");
        enableEditor();
    }

    @Override
    public void onStartViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStartViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onRemoveViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onRemoveViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void showIntroVideo(boolean isPaid) {
        // A paid user goes straight to the editor; otherwise the intro video loops and the
        // preloader fades out over 300 ms before being removed from layout.
        if (isPaid) {
            enableEditor();
        }else {
            // load and repeat video
            introVideo.setOnPreparedListener(mp -> mp.setLooping(true));
            // The video is a raw resource, addressed through an android.resource URI built from
            // the package name and resource id.
            introVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));
            introVideo.start();
            preloader.setAlpha(1);
            preloader.animate().alpha(0).setDuration(300).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    preloader.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
    }

    @Override
    public void onSaveConfirmed(boolean isShowAd, String saveButtonText) {
        // The button text is ignored; the image is saved only when isShowAd is true, through the
        // same editorOpen check as the save button.
        if (isShowAd){
            saveImage();
        }
    }

    @Override
    public void onStopViewChangeListener(ViewType viewType) {
        Log.d(TAG, "onStopViewChangeListener() called with: viewType = [" + viewType + "]");
    }

    @Override
    public void onTouchSourceImage(MotionEvent event) {
    }

    @Override
    public void onAddViewListener(ViewType viewType, int numberOfAddedViews) {
        Log.d(TAG, "onAddViewListener() called with: viewType = [" + viewType + "], numberOfAddedViews = [" + numberOfAddedViews + "]");
    }

    @Override
    public void onAdRequested() {
        // Parity of the purchase count chooses the branch: after one purchase attempt (1) the
        // not-purchased text is shown; at 0 or after a second attempt (2) the interstitial is
        // shown.
        if (purchaseCount % 2 == 1) {
            ((TextView) findViewById(R.id.textView)).setText(R.string.not_purchased);
        } else {
            interstitialAd.show();
        }
    }

    /**
     * selectedSku always ends up as an entry of R.array.sku, sub_wrong_deep or sub_default. A URI
     * with the deep-link scheme uses its host if listed, otherwise sub_wrong_deep. Without such a
     * URI, sub_default is set now and is replaced only when the callback passed to AppLinkData
     * delivers a link with that scheme.
     */
    public final void parseSku(Intent intent) {
        Uri data = intent.getData();
        if (data != null) {
            Log.d(TAG, "parseSKU: " + data.toString());
        }
        String[] skus = getResources().getStringArray(R.array.sku);
        // The scheme is checked for null before comparing, so a URI without a scheme falls to the
        // default path instead of throwing.
        if (data != null && data.getScheme() != null && data.getScheme().equals(getString(R.string.deeplink_scheme))){
            Log.d(TAG, "deep link: " + data.toString());
            selectedSku = Arrays.asList(skus).contains(data.getHost()) ? data.getHost() : getString(R.string.sub_wrong_deep);
        }else {
            selectedSku = getString(R.string.sub_default);
            // The callback may run after this method returns, so selectedSku holds sub_default
            // until a matching deferred link arrives.
            AppLinkData.fetchDeferredAppLinkData(this, appLinkData -> {
                Log.e(TAG, "Deeplink: " + appLinkData);
                if (appLinkData != null){
                    Log.e(TAG, "Deeplink from fb: " + appLinkData.toString());
                    Uri deepLink = appLinkData.getTargetUri();
                    if ( deepLink != null && deepLink.getScheme() != null && deepLink.getScheme().equals(getString(R.string.deeplink_scheme))){
                        Log.e(TAG, "FB deep link: " + deepLink.toString());
                        selectedSku = Arrays.asList(skus).contains(deepLink.getHost())
                                ? deepLink.getHost()
                                : getString(R.string.sub_wrong_deep);
                    }
                }
            });
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // The codes match those set in onClick: 52 is the camera result, read as the thumbnail
            // bitmap in the "data" extra, and 53 is the gallery result, read as a content URI.
            if (requestCode == 52) {
                // photoEditor.a() runs before the new bitmap is placed in the source view, for
                // both camera and gallery results.
                photoEditor.a();
                Bitmap photo = (Bitmap) data.getExtras().get("data");
                photoEditorView.getSource().setImageBitmap(photo);
            } else if (requestCode == 53) {
                try {
                    photoEditor.a();
                    Uri selectedImage = data.getData();
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImage);
                    // A null decode result is turned into an IOException so it follows the same
                    // snackbar path as a read failure.
                    if (bitmap == null) throw new IOException("Cannot decode " + selectedImage);
                    photoEditorView.getSource().setImageBitmap(bitmap);

                } catch (IOException e) {
                    e.printStackTrace();
                    showSnackbar(e.getMessage());
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // The gallery button works even with the editor closed; the camera and save buttons send
        // the user home until the editor is open.
        if (editorOpen || view.getId() == R.id.imgGallery){
            Intent intent;
            int PICK_IMAGE;
            switch (view.getId()) {
                case R.id.imgCamera:
                    PICK_IMAGE = 52;
                    intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, PICK_IMAGE);

                    break;
                case R.id.imgGallery:
                    PICK_IMAGE = 53;

                    Intent getIntent = new Intent();
                    getIntent.setType("image/*");
                    getIntent.setAction(Intent.ACTION_GET_CONTENT);
                    // Wrapping the GET_CONTENT intent in a chooser lets the user pick which app
                    // supplies the image.
                    intent = Intent.createChooser(getIntent, "Select Picture");

                    startActivityForResult(intent, PICK_IMAGE);

                    break;
                case R.id.imgSave:
                    saveImage();
                    break;

            }
        }else {
            showHomeScreen();
        }



    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent can carry a different deep link, so the SKU is parsed again and the app
        // open is reported each time.
        parseSku(intent);

        YandexMetrica.reportAppOpen(this);
        // The intro video is restarted only when it is not already playing and the editor is still
        // closed, so an open editor is not covered by the paywall video.
        if (!introVideo.isPlaying() && !editorOpen) {
            // load and repeat video
            introVideo.setOnPreparedListener(mp -> mp.setLooping(true));
            introVideo.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.video));
            introVideo.start();
        }
    }

    /**
     * Puts the paywall back: hides the editor, shows the payment layout and main text, loads a
     * fresh interstitial, and resets purchaseCount so the next onAdRequested shows the ad.
     */
    public void showHomeScreen(){
        rootLayout.setVisibility(View.GONE);
        payLayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.textView)).setText(R.string.main_text);
        interstitialAd.loadAd(new AdRequest.Builder().build());
        purchaseCount = 0;
    }
}
