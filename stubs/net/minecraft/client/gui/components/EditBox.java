// Stand-in for Minecraft (host): a one-line text field with a real value, cursor, responder and typing.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.SharedConstants;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int cursor;
    private int maxLength = 32;
    private boolean editable = true;
    private boolean canLoseFocus = true;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94190_(boolean canLoseFocus) { this.canLoseFocus = canLoseFocus; }
    public void m_94202_(int color) {}
    public void m_94205_(int color) {}
    public void m_94182_(boolean bordered) {}
    public void m_94120_() {}
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }
    public void m_94186_(boolean editable) { this.editable = editable; }
    public String m_94155_() { return value; }

    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) changeValue(value.substring(0, maxLength), maxLength);
    }

    /** setValue: also tells the responder. */
    public void m_94144_(String text) {
        // Unlike Minecraft's field, no input filter is checked before the value is set.
        String v = text.length() > maxLength ? text.substring(0, maxLength) : text;
        changeValue(v, v.length());
    }

    /** canConsumeInput: visible, focused and editable. */
    public boolean m_94204_() { return visible && m_93696_() && editable; }

    private void changeValue(String v, int newCursor) {
        this.value = v;
        this.cursor = Math.max(0, Math.min(newCursor, v.length()));
        if (responder != null) responder.accept(v);
    }

    @Override
    public boolean m_5534_(char c, int modifiers) {
        if (!m_94204_() || !SharedConstants.m_136188_(c)) return false;
        if (value.length() < maxLength) changeValue(value.substring(0, cursor) + c + value.substring(cursor), cursor + 1);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!m_94204_()) return false;
        // Modifiers are ignored here: there are no Ctrl word moves or deletes, Shift selection,
        // select-all, copy or paste, all of which Minecraft's field handles.
        switch (keyCode) {
            case 259 -> { if (cursor > 0) changeValue(value.substring(0, cursor - 1) + value.substring(cursor), cursor - 1); } // backspace
            case 261 -> { if (cursor < value.length()) changeValue(value.substring(0, cursor) + value.substring(cursor + 1), cursor); } // delete
            case 263 -> cursor = Math.max(0, cursor - 1);
            case 262 -> cursor = Math.min(value.length(), cursor + 1);
            case 268 -> cursor = 0;
            case 269 -> cursor = value.length();
            default -> { return false; }
        }
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!visible) return false;
        boolean inside = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        if (canLoseFocus) m_93692_(inside);
        return m_93696_() && inside && button == 0;
    }
}
