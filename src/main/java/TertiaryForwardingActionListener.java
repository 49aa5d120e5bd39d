/*
 * Passes each action event to onAction on the FilterSettingsPanel given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TertiaryForwardingActionListener implements ActionListener
{
    FilterSettingsPanel target;
    
    TertiaryForwardingActionListener(FilterSettingsPanel target)
    {
        this.target = target;
    }
    
    @Override
    public void actionPerformed(ActionEvent event)
    {
        target.onAction(event);
    }
}
