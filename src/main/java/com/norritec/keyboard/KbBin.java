/*
 * A keypad view that types 0, 1 and space into one EditText, deletes a character and hides itself.
 * Construction inflates the layout and wires every button to onClick. setEditText must then bind a
 * field: it stores the InputConnection that the typing helpers share and installs a focus
 * listener. Gaining focus shows the keypad and slides it up at the next draw; losing focus,
 * including through the hide button, slides it down and then sets it GONE.
 */
package com.norritec.keyboard;

import android.content.Context;
import android.util.AttributeSet;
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

public class KbBin extends LinearLayout implements View.OnClickListener {

    Button button0, button1;
    ImageButton backspaceButton;
    ImageButton spaceButton;
    ImageButton hideButton;
    /**
     * Stays null until setEditText runs; until then inputText and inputSpace return without
     * typing.
     */
    private InputConnection connection; // for text connection with editText

    EditText editText;

    private KeyboardFocusListener focusListener;


    /**
     * Attaches the inflated layout to this view so the buttons become its children; getViews must
     * come after this or its lookups find nothing.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(ResourceIds.binKeypadLayout, this,true);
        getViews();
    }
    private void setInputConnection(InputConnection inconnection)
    {
        connection = inconnection;
    }

    public KbBin(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public KbBin(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    /**
     * Moves the keypad down by its own height over 500 ms, so a 300 px keypad ends 300 px lower.
     * The offset is not kept after the animation ends, so the end callback sets GONE to keep it
     * hidden.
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
     * A down and then an up of the delete key make one backspace at the field's cursor;
     * setEditText must already have set the connection.
     */
    public void deleteChar() {
        connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Losing focus fires the listener from setEditText with hasFocus false, which runs slideDown;
     * this is how the hide button closes the keypad.
     */
    public void clearEditFocus() {
        editText.clearFocus();
    }

    /**
     * newCursorPosition 1 puts the cursor after the new text, so taps of 1, 0, 1 give 101.
     */
    public void inputText(String txt) {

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

    /**
     * Every id must exist in the inflated layout with the cast type, since each found view is used
     * without a check.
     */
    public void getViews() {
        button0 = (Button) findViewById(ButtonIds.digit0);
        button1 = (Button) findViewById(ButtonIds.digit1);
        backspaceButton= (ImageButton) findViewById(ButtonIds.backspace);
        hideButton = (ImageButton) findViewById(ButtonIds.hide);
        button0.setOnClickListener(this);
        button1.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        spaceButton = (ImageButton)findViewById(ButtonIds.space);
        spaceButton.setOnClickListener(this);

    }


    /**
     * Starts the keypad its own height below its place and brings it up over 500 ms. With a height
     * of 0 nothing would move, which is why setEditText defers this call to a pre-draw.
     */
    public void slideUp() {
        int h = this.getHeight();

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

        if (v == button0) {
            inputText("0");
        }
        if (v == button1) {
            inputText("1");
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
     * Takes an InputConnection from the field with a blank EditorInfo and replaces the field's
     * focus listener, so any listener set on it earlier stops running.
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
                            // Slide once layout has given the keypad its height.
                            getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            // Removed first so the slide runs on this one pre-draw
                                            // only; returning true lets the frame draw.
                                            getViewTreeObserver().removeOnPreDrawListener(this);
                                            slideUp();
                                            return true;
                                        }
                                    });
                        }
                        else
                        {
                            // Runs on any focus loss, whether from the hide button or from focus
                            // moving elsewhere.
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
