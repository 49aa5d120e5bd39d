/*
 * Passes each action event to onApplyClicked on the PropertyEditorPanel given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondaryTargetActionListener implements ActionListener
{
    PropertyEditorPanel target;
    
    SecondaryTargetActionListener(PropertyEditorPanel target)
    {
        this.target = target;
    }
    
    @Override
    public void actionPerformed(ActionEvent event)
    {
        target.onApplyClicked(event);
    }
}
