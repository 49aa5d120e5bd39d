import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * * Support listener class.
 * *
 * * <p>This helper forwards action events to the owner dialog's size handler.</p>
 */
class SizeActionForwarder implements ActionListener
{
    /**
     * Color settings controller.
     */
    ColorSettingsDialog target;

    /**
     * Creates a listener that forwards action events to the color-settings owner.
     *
     * @param dialog color-settings controller.
     */
    SizeActionForwarder(ColorSettingsDialog dialog)
    {
        target = dialog;
    }

    /**
     * Delegates the action event to the color-settings controller.
     *
     * @param e action event.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        target.onSizeChanged(e);
    }
}
