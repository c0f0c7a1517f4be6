/*
 * A keypad view with sixteen digit buttons, found by the ids digit0 to digitF, plus space,
 * backspace and hide, that types into one EditText. getViews stores each digit button in an array
 * and tags it with its own label, so one handler commits whatever a tapped digit shows.
 * setEditText binds the field's InputConnection, which the typing helpers share, and installs a
 * focus listener. Gaining focus shows the keypad and slides it up after the next layout pass;
 * losing focus slides it down and then sets it GONE.
 */
package com.norritec.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import resources.ButtonIds;
import app.resources.ResourceIds;

import listeners.KeyboardFocusListener;

public class KbHex extends LinearLayout implements View.OnClickListener {

    /**
     * Indexed in the order of the id table in getViews, so index 10 holds the button with id
     * digitA.
     */
    Button digitButtons[] = new Button[16];
    ImageButton backspaceButton;
    ImageButton spaceButton;
    ImageButton hideButton;
    /**
     * Null until setEditText runs; until then commitButtonText and inputSpace type nothing.
     */
    private InputConnection connection; // for text connection with editText

    EditText editText;

    private KeyboardFocusListener focusListener;


    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(ResourceIds.hexKeypadLayout, this,true);
        getViews();
    }
    private void setInputConnection(InputConnection inconnection)
    {
        connection = inconnection;
    }

    public KbHex(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public KbHex(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    /**
     * Slides the keypad down by its height over 500 ms, so a 400 px keypad moves 400 px. The
     * offset is dropped when the animation ends, so the end callback hides the keypad with GONE.
     */
    public void slideDown() {
        int h = this.getHeight();

        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f,h); // Y from 0 to h
        animation.setDuration(500);

        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                // Hidden only once the slide has been drawn, unless focus came back meanwhile.
                if (editText == null || !editText.hasFocus()) {
                    setVisibility(View.GONE);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        this.startAnimation(animation);
    }

    /**
     * One down and one up of the delete key act as a single backspace; setEditText must have set
     * the connection.
     */
    public void deleteChar() {
        connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Fires the focus listener with hasFocus false, which runs slideDown; this is how the hide
     * button closes the keypad.
     */
    public void clearEditFocus() {
        editText.clearFocus();
    }

    /**
     * Commits the tag, which is the label copied in getViews, so a button showing B commits B with
     * the cursor after it. v must be a Button with a String tag, as getViews sets for each digit.
     */
    public void commitButtonText(View v) {
        Button m_button=(Button)v;
        String txt = (String) m_button.getTag();

        if (connection == null) {
            return;
        }
        connection.commitText(txt, 1);
    }

    public void inputSpace() {

        if (connection == null) {
            return;
        }
        connection.commitText(" ", 1);
    }

    public void getViews() {
        int[] digit_id={
                ButtonIds.digit0,
                ButtonIds.digit1,
                ButtonIds.digit2,
                ButtonIds.digit3,
                ButtonIds.digit4,
                ButtonIds.digit5,
                ButtonIds.digit6,
                ButtonIds.digit7,
                ButtonIds.digit8,
                ButtonIds.digit9,
                ButtonIds.digitA,
                ButtonIds.digitB,
                ButtonIds.digitC,
                ButtonIds.digitD,
                ButtonIds.digitE,
                ButtonIds.digitF
        };

        // Finds each button, routes its clicks here and copies its current label into its tag. The
        // label is read only once, so a later text change does not change what the button types.
        for(int i=0;i<digitButtons.length;i++)
        {
            digitButtons[i] = (Button) findViewById(digit_id[i]);
            digitButtons[i].setOnClickListener(this);
            digitButtons[i].setTag(digitButtons[i].getText().toString());
        }

        backspaceButton= (ImageButton) findViewById(ButtonIds.backspace);
        hideButton = (ImageButton) findViewById(ButtonIds.hide);
        backspaceButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        spaceButton = (ImageButton)findViewById(ButtonIds.space);
        spaceButton.setOnClickListener(this);

    }

    /**
     * Defers slideUp to the next global layout pass, when the newly visible keypad has been
     * measured and getHeight is no longer 0. The listener removes itself after the first call so
     * later passes do not replay the slide.
     */
    public void slideUpOnLayout() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                slideUp();

                // Remove listener
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void slideUp() {
        int h = this.getHeight();
        // Logs the starting offset; a value of 0 means the slide does not move.
        Log.d("kb", "hex : show_kb_animation: " + h);
        TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, h, 0.0f);
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        this.startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // Checks the clicked view by identity against all sixteen digit buttons and commits
        // through the tag of the match.
        for(int i=0;i<digitButtons.length;i++)
        {
            if (v == digitButtons[i]) {
                commitButtonText(v);
            }
        }

        if (v ==backspaceButton) {
            deleteChar();
        }
        if (v == hideButton) {
            clearEditFocus();
        }
        if (v == spaceButton) {
            inputSpace();
        }
    }


    /**
     * Stops the system keyboard from opening on focus, creates an InputConnection from the field
     * with a blank EditorInfo and replaces any focus listener the field had.
     */
    public void setEditText(EditText m_editText) {
        this.editText = m_editText;
        m_editText.setShowSoftInputOnFocus(false);  // disable system ime
        InputConnection ic = m_editText.onCreateInputConnection(new EditorInfo());
        setInputConnection(ic);

        m_editText.setOnFocusChangeListener(
                new OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            if (focusListener != null) {
                                focusListener.onFocusGained();
                            }
                            setVisibility(View.VISIBLE);
                            // The slide waits for layout, because a keypad that was GONE has no
                            // height until it is laid out.
                            slideUpOnLayout();
                        }
                        else
                        {
                            slideDown();
                        }
                    }
                }
        );
    }

    public void setOnFocusListener(KeyboardFocusListener listener) {
        this.focusListener = listener;
    }



}
