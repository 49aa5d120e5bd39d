/*
 * Passes each action event to onOptionChanged on the DelimiterPanel given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryForwardingActionListener implements ActionListener
{
    DelimiterPanel target;
    
    SecondaryForwardingActionListener(DelimiterPanel target)
    {
        this.target = target;
    }
    
    @Override
    public void actionPerformed(ActionEvent event)
    {
        target.onOptionChanged(event);
    }
}
