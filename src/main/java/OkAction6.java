/*
 * OK for the calibration dialog: the dialog closes as accepted only when
 * CalibrationDialog.isInputValid approves the owner's input.
 */
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction6 extends AbstractAction {
    final CalibrationDialog owner;

    OkAction6(CalibrationDialog owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent ev) {
        // On invalid input the dialog stays open and accepted is left untouched.
        if (!CalibrationDialog.isInputValid(owner))
            return;
        owner.accepted = true;
        owner.dispose();
    }
}
