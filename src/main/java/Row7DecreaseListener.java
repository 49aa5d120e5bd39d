/*
 * Press-and-hold handler for BottomPanel's row7Decrease button: a press shows the pressed icon,
 * puts the button's name in activeKey and starts repeatTimer; a release reverses all three.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Row7DecreaseListener extends MouseAdapter {
    final BottomPanel owner;

    Row7DecreaseListener(BottomPanel owner) {
        this.owner = owner;
    }

    public void mousePressed(MouseEvent ev) {
        owner.row7Decrease.setIcon(Icons.decreasePressedIcon);
        owner.activeKey = owner.row7Decrease.getName();
        owner.repeatTimer.start();
    }

    public void mouseReleased(MouseEvent ev) {
        owner.repeatTimer.stop();
        owner.activeKey = null;
        owner.row7Decrease.setIcon(Icons.decreaseIcon);
    }
}
