/*
 * Tests text on the photo: the add-text dialog with its font list and colour picker, a text
 * sticker's move, resize and delete handles driven by screen-coordinate touches, and
 * AutoResizeTextView's shrink-to-fit rule. The first test goes through the dialogs as a user
 * would, reading the newest dialog from Robolectric's shadows after each step. The second skips
 * the dialog by calling setTextview on the editor, and the third builds the view alone on the
 * application context.
 */
package com.sollalio.selfiewithchiranjeevi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sollalio.selfiewithchiranjeevi.activity.EditActivity;
import com.sollalio.selfiewithchiranjeevi.dialog.AddTextDialog;
import com.sollalio.selfiewithchiranjeevi.utils.Utility;
import com.sollalio.selfiewithchiranjeevi.view.AutoResizeTextView;
import com.sollalio.selfiewithchiranjeevi.view.StickerTextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TextTest extends AppTest {

    @Test
    public void textWithAFontAndAPickedColourGoesOnThePhoto() throws Exception {
        EditActivity edit = editPhoto(Color.WHITE);
        edit.findViewById(R.id.ivText).performClick();
        AddTextDialog dialog = (AddTextDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText("Hello");
        ListView fonts = dialog.findViewById(R.id.listFonts);
        // One list row per entry in AddTextDialog.FONTS.
        assertEquals(AddTextDialog.FONTS.length, fonts.getCount());
        // Row 6 is chosen; the last assertion expects it to give Utility.GetFont3's typeface.
        fonts.performItemClick(null, 6, 6);
        dialog.findViewById(R.id.btnColor).performClick();

        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's view is the layout its builder set, whose first child is the
        // ColorPickerView; that view's children are the colour swatches.
        ViewGroup colors = (ViewGroup) ((ViewGroup) shadowOf(picker).getView()).getChildAt(0);
        colors.getChildAt(4).performClick();
        // The positive button parses the colour field, which the swatch click filled with its
        // #AARRGGBB text, so the listener receives that swatch's colour.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);

        // Once the picker closes, the newest dialog is an add-text dialog again, and its Done
        // button places the text.
        AddTextDialog again = (AddTextDialog) ShadowDialog.getLatestDialog();
        again.findViewById(R.id.btnDone).performClick();
        StickerTextView text = (StickerTextView) ((ViewGroup) edit.findViewById(R.id.relAdd)).getChildAt(0);
        assertEquals("Hello", text.getText());
        TextView main = (TextView) text.getMainView();
        assertEquals(((ColorDrawable) colors.getChildAt(4).getBackground()).getColor(), main.getCurrentTextColor());
        assertEquals(Utility.GetFont3(edit), main.getTypeface());
    }

    @Test
    public void textStickerMovesScalesAndDeletes() throws Exception {
        EditActivity edit = editPhoto(Color.WHITE);
        edit._addtext.setTextview("Hi", Color.RED, "Bold", null);
        idle(50);
        ViewGroup relAdd = edit.findViewById(R.id.relAdd);
        StickerTextView text = (StickerTextView) relAdd.getChildAt(0);
        // screen coordinates, as fingers give them: the sticker is 256x96, its controls 32x32
        int[] at = new int[2];
        relAdd.getLocationOnScreen(at);
        View screen = edit.getWindow().getDecorView();
        // A drag from the sticker's centre (128,48) by (+50,+20) must leave it at x=50, y=20.
        drag(screen, at[0] + 128, at[1] + 48, at[0] + 178, at[1] + 68);
        assertEquals(50, text.getX(), 0.01);
        assertEquals(20, text.getY(), 0.01);

        // After the move the sticker spans (50,20)-(306,116); (290,100) is the centre of the 32x32
        // control at its bottom-right corner, and pulling it must give width 512 with no rotation.
        drag(screen, at[0] + 290, at[1] + 100, at[0] + 402, at[1] + 132);
        assertEquals(512, text.getLayoutParams().width);
        assertEquals(0, text.getRotation(), 0.01);
        idle(50);

        // (66,36) is 16 px in from the moved top-left corner (50,20), the centre of a 32x32
        // control there; tapping it must remove the sticker.
        touch(screen, MotionEvent.ACTION_DOWN, at[0] + 66, at[1] + 36);
        touch(screen, MotionEvent.ACTION_UP, at[0] + 66, at[1] + 36);
        idle(0);
        assertEquals(0, relAdd.getChildCount());
    }

    @Test
    public void longTextShrinksToFitButNeverBelowTheMinimum() {
        AutoResizeTextView view = new AutoResizeTextView(RuntimeEnvironment.getApplication());
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, 100);
        view.setMinTextSize(20);
        view.setText("Hi");
        view.layout(0, 0, 200, 150);
        // Two characters at 100 px fit in 200x150, so the size set stays.
        assertEquals(100, view.getTextSize(), 0.01);

        String line = "a line far too long";
        view.setText(line);
        // This line is too wide at 100 px and must shrink just enough to fit 200 px, staying above
        // the minimum.
        assertTrue(view.getTextSize() > 20 && view.getTextSize() < 100);
        assertTrue(view.getPaint().measureText(line) <= 200);

        view.setText(line + line + line + line + line + line);
        // Six copies fit at no size above 20, so the size stops at the minimum.
        assertEquals(20, view.getTextSize(), 0.01);
        view.setText("Hi");
        // Short text brings back the full 100 px, so shrinking keeps the size that was set.
        assertEquals(100, view.getTextSize(), 0.01);
    }
}
