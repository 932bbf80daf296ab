/*
 * Splits an EditText's TextWatcher events into three optional callbacks, each of which receives
 * the field and its text. The one-callback overloads pass null for the other two into the
 * four-argument setListener. That method adds a single watcher that forwards each event only to
 * the callbacks that are non-null. addTextChangedListener adds a watcher rather than replacing
 * one, so each call stacks another watcher, and none is removed here.
 */
package com.evrabex.utility;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextChangeBindingAdapter {

    public interface OnTextChanged{
        void onTextChanged(EditText editText,Object value);
    }

    public interface BeforeTextChanged {
        void beforeTextChanged(EditText editText,Object value);
    }

    public interface AfterTextChanged{
        void afterTextChanged(EditText editText,Object value);
    }


    public static void setListener(final EditText view, OnTextChanged listener) {
        setListener(view, listener, null,null);
    }

    public static void setListener(final EditText view, BeforeTextChanged beforeTextChanged){
        setListener(view,null,beforeTextChanged,null);
    }

    public static void setListener(final EditText view,AfterTextChanged afterTextChanged){
        setListener(view,null,null,afterTextChanged);
    }


    /**
     * If all three are null, nothing is added, and watchers from earlier calls stay attached and
     * keep firing.
     */
    public static void setListener(final EditText view,final OnTextChanged listener,final BeforeTextChanged beforeTextChanged,final AfterTextChanged afterTextChanged ) {

        // A null watcher must not be registered, the EditText would call it on every text change
        if(listener != null || beforeTextChanged !=null || afterTextChanged !=null) {
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if(beforeTextChanged !=null)
                        beforeTextChanged.beforeTextChanged(view,s);

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(listener != null)
                        listener.onTextChanged(view, s);

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if(afterTextChanged !=null){
                        // Unlike the other two callbacks, this one gets a String of the field's
                        // whole text read back from the view, not the CharSequence the watcher was
                        // handed.
                        afterTextChanged.afterTextChanged(view, view.getText().toString());
                    }
                }
            });
        }
    }
}
