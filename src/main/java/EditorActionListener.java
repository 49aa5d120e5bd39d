/*
 * Forwards each action event it receives, unchanged, to the owning RadioPanel's onButtonPicked.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EditorActionListener implements ActionListener {
    RadioPanel owner;

    EditorActionListener(RadioPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.owner.onButtonPicked(e);
    }
}
