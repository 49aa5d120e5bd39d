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
    this.panel.repeatLabel.setIcon(Icons.pressedIcon);
    this.panel.activeName = this.panel.repeatLabel.getName();
    this.panel.repeatTimer.start();
  }
  
  @Override
  public void mouseReleased(MouseEvent e)
  {
    this.panel.repeatTimer.stop();
    this.panel.activeName = null;
    this.panel.repeatLabel.setIcon(Icons.releasedIcon);
  }
}
