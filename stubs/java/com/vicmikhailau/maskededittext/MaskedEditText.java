// A small stand-in for the MaskedEditText library (com.vicmikhailau.maskededittext), written from this
// project's callers; only the members they use.
package com.vicmikhailau.maskededittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An EditText that formats what is typed with a mask given by the app:mask layout attribute
 * (declared in the app's res/values as an attr named "mask", string format). In the mask '#' stands
 * for one digit; every other character is shown as it is, e.g. "+92-###-#######".
 */
public class MaskedEditText extends EditText {

    private String mask;
    private boolean formatting;

    public MaskedEditText(Context context) {
        this(context, null);
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public MaskedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int maskAttr = context.getResources().getIdentifier("mask", "attr", context.getPackageName());
        if (attrs != null && maskAttr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{maskAttr});
            mask = a.getString(0);
            a.recycle();
        }
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting || mask == null || mask.isEmpty()) {
                    return;
                }
                String formatted = format(unmask(s.toString()));
                if (!formatted.equals(s.toString())) {
                    formatting = true;
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
    }

    /** The digits typed into the mask's '#' places, without the mask's own characters. */
    public String getUnMaskedText() {
        String text = getText() == null ? "" : getText().toString();
        if (mask == null || mask.isEmpty()) {
            return text;
        }
        return unmask(text);
    }

    /**
     * Walks the text along the mask: characters equal to the mask's literal at that place are the
     * mask's own; a digit elsewhere fills the next '#'. Anything else is dropped.
     */
    private String unmask(String text) {
        StringBuilder digits = new StringBuilder();
        int m = 0;
        for (int i = 0; i < text.length() && m < mask.length(); i++) {
            char c = text.charAt(i);
            if (mask.charAt(m) != '#' && c == mask.charAt(m)) {
                m++;
                continue;
            }
            if (!Character.isDigit(c)) {
                continue;
            }
            while (m < mask.length() && mask.charAt(m) != '#') {
                m++;
            }
            if (m < mask.length()) {
                digits.append(c);
                m++;
            }
        }
        return digits.toString();
    }

    /** Lays the digits into the mask, showing its characters up to the last digit placed. */
    private String format(String digits) {
        StringBuilder out = new StringBuilder();
        int d = 0;
        for (int m = 0; m < mask.length() && d < digits.length(); m++) {
            char c = mask.charAt(m);
            if (c == '#') {
                out.append(digits.charAt(d++));
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
