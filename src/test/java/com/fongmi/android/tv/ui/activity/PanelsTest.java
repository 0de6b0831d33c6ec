package com.fongmi.android.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.ui.dialog.SingleInputDialog;
import app.ui.dialog.TestNodeSheet;
import app.ui.dialog.TestNodeSideSheet;

import com.fongmi.android.tv.AppTest;
import com.fongmi.android.tv.R;
import com.fongmi.android.tv.bean.Site;

import dialogs.ConfirmDialog;
import dialogs.QuestionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import is.xyz.mpv.MPVLib;

/** The player's delay panel, the single-input sheet and the small confirm dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void delayPanelSendsRoundedUserMoveToEngine() throws Exception {
        MpvPlaybackTest video = new MpvPlaybackTest();
        video.serve();
        try {
            VideoActivity activity = video.open();
            activity.findViewById(R.id.video_audio_delay).performClick();
            idle();
            TestNodeSheet sheet = (TestNodeSheet) activity.getSupportFragmentManager().getFragments().get(0);
            assertEquals("0 ms", sheet.binding.label.getText().toString());
            Bundle move = new Bundle();
            move.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, 250f);
            assertTrue(sheet.binding.slider.getAccessibilityNodeProvider().performAction(0, android.R.id.accessibilityActionSetProgress, move));
            assertEquals(300, activity.engine.getAudioDelay());
            assertEquals(0.3, MPVLib.properties.get("audio-delay"));
            assertEquals("250 ms", sheet.binding.label.getText().toString());
        } finally {
            video.stop();
        }
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeOpensSubtitleDelaySideSheet() throws Exception {
        MpvPlaybackTest video = new MpvPlaybackTest();
        video.serve();
        try {
            VideoActivity activity = video.open();
            activity.findViewById(R.id.video_subtitle_delay).performClick();
            idle();
            TestNodeSideSheet sheet = (TestNodeSideSheet) activity.getSupportFragmentManager().getFragments().get(0);
            assertEquals(sheet.sheetWidth(), sheet.getDialog().findViewById(com.google.android.material.R.id.m3_side_sheet).getLayoutParams().width);
            Bundle move = new Bundle();
            move.putFloat(AccessibilityNodeInfo.ACTION_ARGUMENT_PROGRESS_VALUE, -1240f);
            sheet.binding.slider.getAccessibilityNodeProvider().performAction(0, android.R.id.accessibilityActionSetProgress, move);
            assertEquals(-1200, activity.engine.getSubtitleDelay());
        } finally {
            video.stop();
        }
    }

    @Test
    public void singleInputSheetHandsTextToNasSource() throws Exception {
        Site site = new Site();
        site.setKey("nas");
        site.setName("NAS");
        site.setApi("csp_Smb");
        site.setExt("smb://nas@127.0.0.1:4445/media");
        site.save();
        NasActivity activity = Robolectric.setupActivity(NasActivity.class);
        ListView list = activity.findViewById(R.id.nas_list);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        idle();
        SingleInputDialog sheet = (SingleInputDialog) activity.getSupportFragmentManager().getFragments().get(0);
        sheet.binding.input.setText("secret");
        sheet.binding.input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        assertEquals("smb://nas:secret@127.0.0.1:4445/media", Site.getAll().get(0).getExt());
    }

    @Test
    public void confirmRunsActionAndCancelDoesNothing() throws Exception {
        List<Integer> ran = new ArrayList<>();
        ConfirmDialog.ask((androidx.fragment.app.FragmentActivity) AppTest.launch(), new QuestionDialog(), "?", (dialog, which) -> ran.add(which));
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(ran.isEmpty());
        HomeActivity home = (HomeActivity) AppTest.launch();
        home.onBackPressed();
        idle();
        assertFalse(home.isFinishing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }
}
