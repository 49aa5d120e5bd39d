/*
 * While the mouse is held on the panel's row8Decrease button, shows the pressed icon, stores the
 * button's name as activeKey and runs repeatTimer; release stops the timer and restores both.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressListener
  extends MouseAdapter
{
  final BottomPanel panel;
  
  PressListener(BottomPanel paramBottomPanel)
  {
    this.panel = paramBottomPanel;
  }
  
  @Override
  public void mousePressed(MouseEvent e)
  {
    this.panel.row8Decrease.setIcon(Icons.decreasePressedIcon);
    this.panel.activeKey = this.panel.row8Decrease.getName();
    this.panel.repeatTimer.start();
  }
  
  @Override
  public void mouseReleased(MouseEvent e)
  {
    this.panel.repeatTimer.stop();
    this.panel.activeKey = null;
    this.panel.row8Decrease.setIcon(Icons.decreaseIcon);
  }
}
