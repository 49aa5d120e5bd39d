/*
 * Passes each action event to onSelectionChanged on the PropertyEditorPanel given at construction.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PrimaryTargetActionListener implements ActionListener
{
    PropertyEditorPanel target;
    
    PrimaryTargetActionListener(PropertyEditorPanel target)
    {
        this.target = target;
    }
    
    @Override
    public void actionPerformed(ActionEvent event)
    {
        target.onSelectionChanged(event);
    }
}
