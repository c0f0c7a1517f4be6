/*
 * A keypad view with eight digit buttons, 0 to 7, plus space, backspace and hide, that types into
 * one EditText. Inflation wires every button to onClick, which maps each digit button to a fixed
 * string and commits it over the InputConnection stored by setEditText. setEditText also installs
 * the focus listener that drives visibility. Gaining focus shows the keypad and slides it up at
 * the next draw; losing focus, including from the hide button, slides it down and then sets it
 * GONE.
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

public class KbOct extends LinearLayout implements View.OnClickListener {


    /**
     * One field per digit; onClick maps each field to the digit it commits, so digit5Button
     * commits 5.
     */
    Button digit0Button,digit1Button,digit2Button,digit3Button,digit4Button,digit5Button,digit6Button,digit7Button;
    ImageButton backspaceButton;
    ImageButton spaceButton;
    ImageButton hideButton;
    /**
     * Null until setEditText runs; until then inputText and inputSpace return without typing.
     */
    private InputConnection connection; // for text connection with editText

    /**
     * slideDown checks this field's focus before hiding, and clearEditFocus clears it; both need
     * setEditText to have run.
     */
    EditText editText;

    private KeyboardFocusListener focusListener;


    /**
     * Attaches the layout to this view first, so getViews can find the buttons among its children.
     */
    private void inflateLayout(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(ResourceIds.octKeypadLayout, this,true);
        getViews();
    }
    private void setInputConnection(InputConnection inconnection)
    {
        connection = inconnection;
    }

    public KbOct(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout(context);
    }

    public KbOct(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    /**
     * Translates the keypad down by its height over 500 ms. The offset is not kept once the
     * animation ends, so the end callback uses GONE to leave it hidden. A height of 0 gives no
     * motion but still hides the keypad after 500 ms.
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
     * A delete key press, down then up, removes one character at the cursor; the connection must
     * already be set.
     */
    public void deleteChar() {
        connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        connection.sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
    }

    /**
     * Fires the focus listener with hasFocus false, which runs slideDown; this is the path the
     * hide button takes.
     */
    public void clearEditFocus() {
        editText.clearFocus();
    }

    /**
     * With newCursorPosition 1 the cursor lands after each commit, so taps on 7 then 3 give 73.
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
     * Every id must be in the inflated layout with the cast type, since each found view gets a
     * listener without a check.
     */
    public void getViews() {
        digit0Button = (Button) findViewById(ButtonIds.digit0);
        digit1Button = (Button) findViewById(ButtonIds.digit1);
        digit2Button = (Button) findViewById(ButtonIds.digit2);
        digit3Button = (Button) findViewById(ButtonIds.digit3);
        digit4Button = (Button) findViewById(ButtonIds.digit4);
        digit5Button = (Button) findViewById(ButtonIds.digit5);
        digit6Button = (Button) findViewById(ButtonIds.digit6);
        digit7Button = (Button) findViewById(ButtonIds.digit7);
        backspaceButton= (ImageButton) findViewById(ButtonIds.backspace);
        hideButton = (ImageButton) findViewById(ButtonIds.hide);
        digit0Button.setOnClickListener(this);
        digit1Button.setOnClickListener(this);
        digit2Button.setOnClickListener(this);
        digit3Button.setOnClickListener(this);
        digit4Button.setOnClickListener(this);
        digit5Button.setOnClickListener(this);
        digit6Button.setOnClickListener(this);
        digit7Button.setOnClickListener(this);

        backspaceButton.setOnClickListener(this);
        hideButton.setOnClickListener(this);
        spaceButton = (ImageButton)findViewById(ButtonIds.space);
        spaceButton.setOnClickListener(this);

    }

    /**
     * Starts the keypad offset down by its height and moves it up into place over 500 ms. The
     * height must already be known, which is why setEditText calls this from a pre-draw.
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

        // The clicked view is compared by identity with every button, and a match sends that
        // button's fixed text or action.
        if (v == digit0Button) {
            inputText("0");
        }
        if (v == digit1Button) {
            inputText("1");
        }
        if (v == digit2Button) {
            inputText("2");
        }
        if (v == digit3Button) {
            inputText("3");
        }
        if (v == digit4Button) {
            inputText("4");
        }
        if (v == digit5Button) {
            inputText("5");
        }
        if (v == digit6Button) {
            inputText("6");
        }
        if (v == digit7Button) {
            inputText("7");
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
     * Stops the system keyboard from opening on focus, takes an InputConnection from the field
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
                            // Slide once layout has given the keypad its height.
                            getViewTreeObserver().addOnPreDrawListener(
                                    new ViewTreeObserver.OnPreDrawListener() {
                                        @Override
                                        public boolean onPreDraw() {
                                            // Removing itself first limits the slide to this one
                                            // pre-draw; returning true lets the frame draw.
                                            getViewTreeObserver().removeOnPreDrawListener(this);
                                            slideUp();
                                            return true;
                                        }
                                    });
                        }
                        else
                        {
                            // Any focus loss slides the keypad away, not only a tap on the hide
                            // button.
                            slideDown();
                        }
                    }
                }
        );
    }

    /**
     * May be set before or after setEditText, since the focus listener reads this field each time
     * focus is gained.
     */
    public void setOnFocusListener(KeyboardFocusListener listener) {
        this.focusListener = listener;
    }


}
