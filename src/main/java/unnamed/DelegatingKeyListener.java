/*
 * Wraps another KeyListener and forwards every call to it, except that key-down events for
 * backspace and forward delete are first offered to DeleteKeyHandler.handleDelete. The boolean
 * passed to handleDelete is false for backspace and true for forward delete. When handleDelete
 * returns true, the event is consumed here and the wrapped listener never sees it.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class DelegatingKeyListener implements KeyListener {
    public final KeyListener delegate;

    public DelegatingKeyListener(KeyListener keyListener) {
        this.delegate = keyListener;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        this.delegate.clearMetaKeyState(view, editable, states);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        // 67 is backspace (DEL), 112 is forward delete.
        if (keyCode == 67 ? DeleteKeyHandler.handleDelete(editable, keyEvent, false) : keyCode == 112 ? DeleteKeyHandler.handleDelete(editable, keyEvent, true) : false) {
            // After a handled deletion, the meta-key state stored in the editable is adjusted, as
            // after a normal key press, before the event is reported as consumed.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        // Reached for every other key code, and for either delete key when handleDelete returns
        // false, so the wrapped listener still processes those.
        return this.delegate.onKeyDown(view, editable, keyCode, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, keyCode, keyEvent);
    }
}
