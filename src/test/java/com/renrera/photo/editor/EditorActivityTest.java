/*
 * Robolectric tests that drive EditorActivity through its views. launch builds the screen with or
 * without an owned subscription, pay goes through the purchase flow, and tap picks a tool from the
 * tool list. Each test then checks visibility, the selected SKU, added views or written files.
 * Main-looper work only runs when idle or idleFor is called, and the billing flag and deferred
 * link are static, so both are reset after every test.
 */
package com.renrera.photo.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.billingclient.api.ProxyBillingActivity;
import com.facebook.applinks.AppLinkData;
import com.renrera.photo.editor.core.Tools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import c.a.a.a.l;
import ja.burhanrashid52.photoeditor.DrawingView;
import ja.burhanrashid52.photoeditor.ImageFilterView;
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    @After
    public void unpaid() {
        // Static fields outlive each test, so a leftover true would open the editor on the next
        // unpaid launch, and a leftover link would change the parsed SKU.
        l.paid = false;
        AppLinkData.deferred = null;
    }

    static void idle() {
        // Runs every task already due on the paused main looper, such as the connection callback
        // that l posts, but not delayed tasks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static EditorActivity launch(boolean paid) {
        // Must be set before idle(), because that is when the connection callback lists the owned
        // purchases and calls showIntroVideo.
        l.paid = paid;
        // setup() runs create, start, post-create, resume and visible, so views are attached
        // before any click.
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Taps the pay button; the store stand-in answers through ProxyBillingActivity. */
    static void pay(EditorActivity activity) {
        activity.findViewById(R.id.payButton).performClick();
        Intent proxy = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so later checks see only newer
        // starts; null means the click started nothing, and only idle() runs.
        if (proxy != null) Robolectric.buildActivity(ProxyBillingActivity.class, proxy).create();
        idle();
    }

    static void tap(EditorActivity activity, Tools tool) {
        // Scrolling first lets the RecyclerView lay out the holder, since
        // findViewHolderForAdapterPosition gives null for items that are not laid out; the
        // position equals the tool's ordinal.
        activity.toolsRecycler.scrollToPosition(tool.ordinal());
        idle();
        activity.toolsRecycler.findViewHolderForAdapterPosition(tool.ordinal()).itemView.performClick();
        idle();
    }

    static View textEditor(EditorActivity activity) {
        // The tag is the one TextEditorFragment.show registers, and getView stays null until the
        // dialog's view is created.
        return activity.getSupportFragmentManager().findFragmentByTag("TextEditorFragment").getView();
    }

    static String label(EditorActivity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    static <T extends View> T child(EditorActivity activity, Class<T> type) {
        for (int i = 0; ; i++) {
            // The loop has no bound: getChildAt gives null past the last child, which matches no
            // type, so it only returns if such a child exists.
            if (type.isInstance(activity.photoEditorView.getChildAt(i))) return type.cast(activity.photoEditorView.getChildAt(i));
        }
    }

    @Test
    public void launchUnpaidShowsPaywall() {
        EditorActivity activity = launch(false);
        assertEquals(View.VISIBLE, activity.payLayout.getVisibility());
        assertEquals(View.GONE, activity.rootLayout.getVisibility());
        // The intro video must come from the app's raw resource, addressed by package name and
        // resource id.
        assertEquals("android.resource://com.renrera.photo.editor/" + R.raw.video,
                shadowOf(activity.introVideo).getVideoURIString());
        // Advancing 400 ms of looper time runs the delayed tasks due within it; by then the
        // preloader must be gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.GONE, activity.preloader.getVisibility());
    }

    @Test
    public void launchWithSubscriptionOpensEditor() {
        EditorActivity activity = launch(true);
        // With an owned purchase, the connection callback alone must unlock the editor, without
        // any payment step.
        assertTrue(activity.editorOpen);
        assertEquals(View.GONE, activity.payLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
    }

    @Test
    public void skuComesFromDeepLinkOrDeferredLink() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("renrera://sub_year"));
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, link).setup().get();
        assertEquals("sub_year", activity.selectedSku);
        activity.parseSku(new Intent(Intent.ACTION_VIEW, Uri.parse("renrera://other")));
        assertEquals("sub_week", activity.selectedSku);
        activity.parseSku(new Intent(Intent.ACTION_VIEW, Uri.parse("https://sub_year")));
        assertEquals("sub_month", activity.selectedSku);
        // Set after launch, so the first parse used the intent's own link; an intent without data
        // must fall back to this deferred target.
        AppLinkData.deferred = new AppLinkData();
        AppLinkData.deferred.targetUri = Uri.parse("renrera://sub_year");
        activity.parseSku(new Intent());
        assertEquals("sub_year", activity.selectedSku);
    }

    @Test
    public void unpaidPurchaseShowsTextThenAdButKeepsEditorLocked() {
        EditorActivity activity = launch(false);
        // The first unpaid result must show the not-purchased text.
        pay(activity);
        assertEquals(activity.getString(R.string.not_purchased), label(activity, R.id.textView));
        // A second unpaid result must reveal the editor, yet the next tool tap must bring the
        // paywall back.
        pay(activity);
        assertEquals(View.VISIBLE, activity.rootLayout.getVisibility());
        assertEquals(View.GONE, activity.payLayout.getVisibility());

        tap(activity, Tools.BRUSH);
        assertEquals(View.VISIBLE, activity.payLayout.getVisibility());
        assertEquals(View.GONE, activity.rootLayout.getVisibility());
        // While unpaid, the camera must start nothing, while the gallery still opens a chooser.
        activity.findViewById(R.id.imgCamera).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.imgGallery).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void paidPurchaseStartsTrialAndUnlocksEditor() {
        EditorActivity activity = launch(false);
        // Flipped only after launch, so the paywall was shown first; the result from pay() must
        // now open the editor.
        l.paid = true;
        pay(activity);
        assertTrue(activity.editorOpen);
    }

    @Test
    public void purchaseWithoutSkuDetailsEndsInError() {
        EditorActivity activity = launch(false);
        // With the details cleared, the chosen SKU has no entry, so even with paid set the editor
        // must stay shut and show the not-purchased text.
        activity.billingManager.skuDetails.clear();
        l.paid = true;
        pay(activity);
        assertFalse(activity.editorOpen);
        assertEquals(activity.getString(R.string.not_purchased), label(activity, R.id.textView));
    }

    @Test
    public void galleryAndCameraResultsReplaceThePicture() {
        EditorActivity activity = launch(true);
        // The emoji makes photoEditor.g non-empty, as the picker test shows, so the size 0
        // expected after the gallery result proves that a new picture resets it.
        activity.addEmoji("x");
        Uri uri = Uri.parse("content://media/external/images/1");
        // A stream is registered for the URI so that opening it succeeds; the assertion only needs
        // some drawable to be set afterwards.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[8]));
        activity.findViewById(R.id.imgGallery).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(uri));
        assertEquals(0, activity.photoEditor.g.size());
        assertNotNull(activity.photoEditorView.getSource().getDrawable());

        Bitmap photo = Bitmap.createBitmap(5, 5, Bitmap.Config.ARGB_8888);
        activity.findViewById(R.id.imgCamera).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", photo));
        assertSame(photo, ((BitmapDrawable) activity.photoEditorView.getSource().getDrawable()).getBitmap());
    }

    @Test
    public void brushDialogSetsSizeOpacityAndColour() {
        EditorActivity activity = launch(true);
        tap(activity, Tools.BRUSH);
        // Choosing the brush must enable drawing on the DrawingView child.
        assertTrue(child(activity, DrawingView.class).isDrawingEnabled());
        View dialog = activity.brushFragment.getView();
        ((SeekBar) dialog.findViewById(R.id.sbSize)).setProgress(40);
        ((SeekBar) dialog.findViewById(R.id.sbOpacity)).setProgress(50);
        ((LinearLayout) dialog.findViewById(R.id.colors)).getChildAt(2).performClick();
        ShapeBuilder brush = child(activity, DrawingView.class).getCurrentShapeBuilder();
        assertEquals(40f, brush.getShapeSize(), 0f);
        // Opacity 50 out of 100 expected as 127 matches 50 × 255 / 100 = 127.5 with the fraction
        // dropped.
        assertEquals(Integer.valueOf(127), brush.getShapeOpacity());
        // Swatch index 2 is the third entry of R.array.colors.
        assertEquals(0xffe53935, brush.getShapeColor());
    }

    @Test
    public void textIsAddedInItsColourAndEditedOnLongPress() {
        EditorActivity activity = launch(true);
        tap(activity, Tools.TEXT);
        ((EditText) textEditor(activity).findViewById(R.id.add_text_edit_text)).setText("Hello");
        ((LinearLayout) textEditor(activity).findViewById(R.id.colors)).getChildAt(4).performClick();
        // Done must pass on the colour picked from swatch 4 together with the text.
        textEditor(activity).findViewById(R.id.add_text_done_tv).performClick();
        idle();
        View added = activity.photoEditor.g.get(0);
        TextView text = added.findViewById(R.id.tvPhotoEditorText);
        assertEquals("Hello", text.getText().toString());
        assertEquals(0xff1e88e5, text.getCurrentTextColor());

        // A second Done with empty text must add no view, because TextEditorFragment drops empty
        // input.
        tap(activity, Tools.TEXT);
        textEditor(activity).findViewById(R.id.add_text_done_tv).performClick();
        idle();
        assertEquals(1, activity.photoEditor.g.size());

        long now = SystemClock.uptimeMillis();
        // A down event in the middle of the added view, with no up event, is held for one second
        // of looper time, which is long enough to count as a long press and reopen the editor.
        added.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                added.getWidth() / 2f, added.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        EditText input = textEditor(activity).findViewById(R.id.add_text_edit_text);
        assertEquals("Hello", input.getText().toString());
        assertEquals(0xff1e88e5, input.getCurrentTextColor());
        input.setText("Bye");
        textEditor(activity).findViewById(R.id.add_text_done_tv).performClick();
        idle();
        // The same TextView object must change, so an edit updates the item in place instead of
        // adding a new one.
        assertEquals("Bye", text.getText().toString());
    }

    @Test
    public void eraserTurnsTheBrushToErasing() throws Exception {
        EditorActivity activity = launch(true);
        tap(activity, Tools.ERASER);
        assertEquals(activity.getString(R.string.label_eraser), label(activity, R.id.txtCurrentTool));
        // The private field is read through reflection, which needs setAccessible before
        // getBoolean.
        Field erasing = DrawingView.class.getDeclaredField("isErasing");
        erasing.setAccessible(true);
        assertTrue(erasing.getBoolean(child(activity, DrawingView.class)));
    }

    @Test
    public void filterStripSlidesInAndAppliesAFilter() {
        EditorActivity activity = launch(true);
        tap(activity, Tools.FILTER);
        assertEquals(activity.getString(R.string.label_filter), label(activity, R.id.txtCurrentTool));
        ConstraintLayout.LayoutParams strip = (ConstraintLayout.LayoutParams) activity.filterRecycler.getLayoutParams();
        // startToStart equal to PARENT_ID means the strip is pinned to the parent's start, which
        // is its shown position.
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, strip.startToStart);
        // Item 2 is the third PhotoFilter constant, and tapping it must make the ImageFilterView
        // child visible.
        activity.filterRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(View.VISIBLE, child(activity, ImageFilterView.class).getVisibility());
    }

    @Test
    public void emojiAndStickerPickersAddViewsThatCloseButtonsRemove() {
        EditorActivity activity = launch(true);
        // performItemClick on the grid calls its item listener directly: position 0 adds the first
        // emoji, and below, position 1 adds the second sticker.
        tap(activity, Tools.EMOJI);
        ((GridView) activity.emojiFragment.getView()).performItemClick(null, 0, 0);
        assertEquals(1, activity.photoEditor.g.size());
        tap(activity, Tools.STICKER);
        ((GridView) activity.stickerFragment.getView()).performItemClick(null, 1, 1);
        assertEquals(2, activity.photoEditor.g.size());
        assertEquals(activity.getString(R.string.label_sticker), label(activity, R.id.txtCurrentTool));

        // The close button inside the first entry of photoEditor.g must remove that view, leaving
        // one.
        activity.photoEditor.g.get(0).findViewById(R.id.imgPhotoEditorClose).performClick();
        assertEquals(1, activity.photoEditor.g.size());
    }

    @Test
    public void saveWritesPngOnlyWithPermission() throws Exception {
        EditorActivity activity = launch(true);
        File root = Environment.getExternalStorageDirectory();
        // Without the permission, save must only request WRITE_EXTERNAL_STORAGE and write no file.
        activity.findViewById(R.id.imgSave).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(0, root.listFiles().length);

        // With the permission granted and a 20 × 20 source bitmap, the second tap must create
        // exactly one file.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.photoEditorView.getSource().setImageBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        activity.findViewById(R.id.imgSave).performClick();
        File saved = root.listFiles()[0];
        // The file can still be empty right after the tap, so the loop polls up to 50 × 100 ms = 5
        // s, idling between waits so that posted callbacks run.
        for (int i = 0; i < 50 && saved.length() == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        // A PNG file starts with one signature byte followed by the letters PNG, so bytes 1 to 3
        // identify the format.
        assertEquals("PNG", new String(Files.readAllBytes(saved.toPath()), 1, 3));
        idle();
        // The progress dialog from showLoading must be dismissed once saving has finished.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void backClosesFiltersThenLeavesOrAsks() {
        EditorActivity activity = launch(true);
        tap(activity, Tools.FILTER);
        // The first back press must only close the filter strip and restore the app name; the
        // second, with nothing edited, must finish without asking.
        activity.onBackPressed();
        assertFalse(activity.filterShown);
        assertEquals(activity.getString(R.string.app_name), label(activity, R.id.txtCurrentTool));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        EditorActivity edited = launch(true);
        edited.addEmoji("x");
        // With an added emoji, back must ask first: positive is Save, negative is Cancel, and the
        // neutral button must finish the activity.
        edited.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Save", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle();
        assertTrue(edited.isFinishing());
    }

    @Test
    public void newIntentRereadsSkuAndRestartsVideo() {
        ActivityController<EditorActivity> controller = Robolectric.buildActivity(EditorActivity.class).setup();
        idle();
        controller.get().introVideo.stopPlayback();
        // newIntent delivers the link to the running activity, which must reparse the SKU and
        // restart the stopped video.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("renrera://sub_year")));
        assertEquals("sub_year", controller.get().selectedSku);
        assertTrue(controller.get().introVideo.isPlaying());
    }
}
