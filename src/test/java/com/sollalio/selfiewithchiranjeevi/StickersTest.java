/*
 * Tests that celebrity and word stickers chosen on their own screens land in the editor's relAdd
 * frame, and that stickers there can be dragged, scaled and deleted by touch. Each test opens the
 * editor on a white photo and clicks a toolbar icon. It makes the choice inside the opened
 * activity through pick, waits with idle, then checks the frame's children and rendered pixels.
 * addCelebrity wraps this round trip for reuse.
 */
package com.sollalio.selfiewithchiranjeevi;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.sollalio.selfiewithchiranjeevi.activity.CelebrityActivity;
import com.sollalio.selfiewithchiranjeevi.activity.EditActivity;
import com.sollalio.selfiewithchiranjeevi.activity.StickersActivity;
import com.sollalio.selfiewithchiranjeevi.utils.Utility;
import com.sollalio.selfiewithchiranjeevi.view.StickerView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class StickersTest extends AppTest {

    /**
     * Picks the grid item at position and returns the frame's last child, which the test takes to
     * be the sticker just added; the 50 ms idle lets the pick reach the editor before the frame is
     * read.
     */
    static StickerView addCelebrity(EditActivity edit, final int position) {
        edit.findViewById(R.id.ivHero).performClick();
        pick(edit, CelebrityActivity.class, celebrity -> ((GridView) celebrity.findViewById(R.id.grid)).performItemClick(null, position, position));
        idle(50);
        ViewGroup relAdd = edit.findViewById(R.id.relAdd);
        return (StickerView) relAdd.getChildAt(relAdd.getChildCount() - 1);
    }

    @Test
    public void celebrityGoesOnThePhotoUnlessNoneIsChosen() throws Exception {
        EditActivity edit = editPhoto(Color.WHITE);
        edit.findViewById(R.id.ivHero).performClick();
        // Backing out of the picker with no choice must leave the frame empty.
        pick(edit, CelebrityActivity.class, Activity::onBackPressed);
        ViewGroup relAdd = edit.findViewById(R.id.relAdd);
        assertEquals(0, relAdd.getChildCount());

        StickerView sticker = addCelebrity(edit, 1);
        assertEquals(1, relAdd.getChildCount());
        // The centre pixel of the drawn sticker must equal Utility.bitmap's corner colour, so the
        // picked image is what appears.
        assertEquals(Utility.bitmap.getPixel(0, 0), picture(sticker).getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
    }

    @Test
    public void wordStickerComesFromTheWordsTab() throws Exception {
        EditActivity edit = editPhoto(Color.WHITE);
        edit.findViewById(R.id.ivStickers).performClick();
        pick(edit, StickersActivity.class, stickers -> {
            stickers.findViewById(R.id.tvWords).performClick();
            // The words tab swaps grids: the picture grid hides and gridWords shows.
            assertEquals(View.GONE, stickers.findViewById(R.id.grid).getVisibility());
            GridView words = stickers.findViewById(R.id.gridWords);
            assertEquals(View.VISIBLE, words.getVisibility());
            words.performItemClick(null, 0, 0);
        });
        idle(50);
        View sticker = ((ViewGroup) edit.findViewById(R.id.relAdd)).getChildAt(0);
        assertEquals(Utility.bitmap.getPixel(0, 0), picture(sticker).getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2));
    }

    @Test
    public void stickerDragsScalesAndTheTouchedOneIsDeleted() throws Exception {
        EditActivity edit = editPhoto(Color.WHITE);
        ViewGroup relAdd = edit.findViewById(R.id.relAdd);
        StickerView first = addCelebrity(edit, 0);
        StickerView second = addCelebrity(edit, 1);
        int color = Utility.bitmap.getPixel(0, 0);
        // both start in the middle of the 320x160 frame, 80x80: from (120, 40) to (200, 120)
        assertEquals(320, relAdd.getWidth());
        // Both stickers share the centre (160,80), and only the top one, the second added, moves
        // 90 px right to span (210,40)-(290,120); its old centre then reads 0, so nothing is drawn
        // there.
        drag(relAdd, 160, 80, 250, 80);
        assertEquals(color, picture(second).getPixel(250, 80));
        assertEquals(0, picture(second).getPixel(160, 80));

        // The corner (290,120) is pulled to (330,160); (190,140) lies outside the old span, so the
        // pixel only matches if the sticker grew.
        drag(relAdd, 290, 120, 330, 160);
        assertEquals(color, picture(second).getPixel(190, 140));

        // A tap at (130,80), left of the second sticker, makes the first one the touched one;
        // pressing its top-left corner (120,40) then removes it and leaves the second as the only
        // child.
        touch(relAdd, MotionEvent.ACTION_DOWN, 130, 80);
        touch(relAdd, MotionEvent.ACTION_UP, 130, 80);
        touch(relAdd, MotionEvent.ACTION_DOWN, 120, 40);
        assertEquals(1, relAdd.getChildCount());
        assertSame(second, relAdd.getChildAt(0));
    }
}
