/*
 * SpannableStringBuilder whose append and appendSpan return the builder for chaining. appendSpan
 * covers exactly the text it has just added.
 */
package span;

import android.text.Spannable;
import android.text.SpannableStringBuilder;

public class StyledBuilder extends SpannableStringBuilder {
    private int flags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;

    public StyledBuilder(){
        super("");
    }

    public StyledBuilder(CharSequence text){
        super(text);
    }

    @Override
    public StyledBuilder append(CharSequence text) {
        super.append(text);
        return this;
    }

    private void applySpan(Object span, int start, int end) {
        setSpan(span, start, end, flags);
    }

    public StyledBuilder appendSpan(CharSequence text, Object span) {
        append(text);
        // After appending, the new text ends at length(). For example, "ab" plus "cd" gives length
        // 4, so the span covers 2 to 4. Empty text would give a zero-length span, which setSpan
        // rejects under SPAN_EXCLUSIVE_EXCLUSIVE.
        int start = length() - text.length();
        int end = length();
        applySpan(span, start, end);
        return this;
    }
}
