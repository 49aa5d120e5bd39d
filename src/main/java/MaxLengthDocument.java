/*
 * Caps the document's total length at maxLength; an insert that would go past it is dropped whole.
 */
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class MaxLengthDocument extends PlainDocument {

    private int maxLength;

    public MaxLengthDocument(int maxLength) {
        super();
        this.maxLength = maxLength;
    }

    @Override
    public void insertString(int offset, String str, AttributeSet attr)
            throws BadLocationException {

        if (str == null) {
            return;
        }

        // With maxLength 5 and 3 characters held, inserting 2 succeeds but inserting 3 is
        // discarded entirely.
        if ((getLength() + str.length()) <= maxLength) {
            super.insertString(offset, str, attr);
        }

    }
}
