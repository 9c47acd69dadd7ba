/*
 * Dialog for typing sticker text: it previews the text in the given color and font and lists the
 * fonts to pick from. Either button dismisses it and hands the text back through the
 * Utility.AddText callback. The color button passes text and font so a color can be chosen next,
 * and any other button passes text, color and font.
 */
package com.sollalio.selfiewithchiranjeevi.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.sollalio.selfiewithchiranjeevi.R;
import com.sollalio.selfiewithchiranjeevi.activity.GalleryAdapterx;
import com.sollalio.selfiewithchiranjeevi.utils.Utility;

public class AddTextDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener {

    // the fonts of StickerTextView.setFont that have a file under assets/fonts/
    public static final String[] FONTS = {"Bold", "Bold Italic", "Italic", "Black Jar", "BLK CHCRY", "ShindlerFont",
            "Font Style1", "Font Style2", "Font Style4", "Font Style11", "Font Style12", "Font Style13", "Font Style14",
            "Font Style15", "Font Style16", "Font Style17", "Font Style18", "Font Style20", "Font Style21"};

    private Utility.AddText addText;
    /**
     * ARGB default color, used unless the second constructor supplies one.
     */
    private int color = 0xff4488cc;
    private String text;
    private String font = FONTS[0];
    private EditText etText;

    public AddTextDialog(Context context, String text, Utility.AddText addText) {
        super(context);
        this.text = text;
        this.addText = addText;
    }

    public AddTextDialog(Context context, Utility.AddText addText, int color, String text, String font) {
        this(context, text, addText);
        this.color = color;
        this.font = font;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_text);

        etText = (EditText) findViewById(R.id.etText);
        etText.setText(text);
        etText.setTextColor(color);
        etText.setTypeface(Utility.GetFont(getContext(), font));

        // The list's adapter gets the font names with .ttf added, so "Bold" becomes "Bold.ttf".
        // They are kept in FONTS order, which is why onItemClick can index FONTS by the clicked
        // position.
        String[] files = new String[FONTS.length];
        for (int i = 0; i < FONTS.length; i++) {
            files[i] = FONTS[i] + ".ttf";
        }
        ListView listFonts = (ListView) findViewById(R.id.listFonts);
        listFonts.setAdapter(new GalleryAdapterx(getContext(), files));
        listFonts.setOnItemClickListener(this);

        findViewById(R.id.btnColor).setOnClickListener(this);
        findViewById(R.id.btnDone).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        font = FONTS[position];
        etText.setTypeface(Utility.GetFont(getContext(), font));
    }

    @Override
    public void onClick(View v) {
        // The typed text is read before dismissing, so both callbacks get what was entered, not
        // the text the dialog opened with.
        text = etText.getText().toString();
        dismiss();
        // Only btnColor goes to selectcolor; btnDone, the only other view with this listener,
        // sends the finished text.
        if (v.getId() == R.id.btnColor) {
            addText.selectcolor(text, font);
        } else {
            addText.setTextview(text, color, font, null);
        }
    }
}
