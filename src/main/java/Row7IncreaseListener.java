/*
 * Press-and-hold handler for BottomPanel's row7Increase button: a press shows the pressed icon,
 * puts the button's name in activeKey and starts repeatTimer; a release reverses all three.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Row7IncreaseListener extends MouseAdapter {
    final BottomPanel owner;

    Row7IncreaseListener(BottomPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent ev) {
        owner.row7Increase.setIcon(Icons.increasePressedIcon);
        owner.activeKey = owner.row7Increase.getName();
        owner.repeatTimer.start();
    }

    public void mouseReleased(MouseEvent ev) {
        owner.repeatTimer.stop();
        owner.activeKey = null;
        owner.row7Increase.setIcon(Icons.increaseIcon);
    }
}
