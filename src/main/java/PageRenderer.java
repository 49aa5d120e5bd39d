public class PageRenderer {
   MainFrame frame;
   Convolver convolver = new Convolver();
   public RayPathCalculator firstPath;
   public RayPathCalculator secondPath;
   public RayPathCalculator thirdPath;


   public PageRenderer(MainFrame frame) {
      this.frame = frame;
   }

   public void rebuild(String disabled) {
      if(disabled != null) {
         this.firstPath = null;
         this.secondPath = null;
         this.thirdPath = null;
      } else {
         this.frame.waveform.generate();
         this.convolver.coefficients = this.frame.waveform.values;
         this.firstPath = new RayPathCalculator(this.frame.tabState.baseValue, this.frame.tabState.stepSize, this.frame.tabState.count, this.frame.waveform);
         this.secondPath = new RayPathCalculator(this.frame.tabState.baseValue, this.frame.tabState.stepSize, this.frame.tabState.count, this.frame.waveform);
         this.thirdPath = new RayPathCalculator(this.frame.tabState.baseValue, this.frame.tabState.stepSize, this.frame.tabState.count, this.frame.waveform);

         try {
            this.firstPath.computeRays(this.frame.sessionSaver.primary.samples, this.frame.sessionSaver.angles, this.frame.exportSettings.threshold, this.frame.middlePanel.firstA, this.frame.leftPanel.first, this.frame.middlePanel.value, this.convolver, this.frame.exportSettings.offset, this.frame.exportSettings.range, this.frame.exportSettings.mode);
         } catch (Exception e) {
            this.firstPath = null;
         }

         try {
            this.secondPath.computeRays(this.frame.sessionSaver.secondary.samples, this.frame.sessionSaver.angles, this.frame.exportSettings.threshold, this.frame.middlePanel.firstB, this.frame.leftPanel.first, this.frame.middlePanel.value, this.convolver, this.frame.exportSettings.offset, this.frame.exportSettings.range, this.frame.exportSettings.mode);
         } catch (Exception e) {
            this.secondPath = null;
         }

         try {
            this.thirdPath.computeRays(this.frame.sessionSaver.tertiary.samples, this.frame.sessionSaver.angles, this.frame.exportSettings.threshold, this.frame.middlePanel.firstC, this.frame.leftPanel.first, this.frame.middlePanel.value, this.convolver, this.frame.exportSettings.offset, this.frame.exportSettings.range, this.frame.exportSettings.mode);
         } catch (Exception e) {
            this.thirdPath = null;
         }

         // Smallest spacing among the calculated paths; failed paths are skipped.
         double minSpacing = 0.0;

         try {
            minSpacing = this.firstPath.accumulator.scale;
            if(this.thirdPath.accumulator.scale < minSpacing) {
               minSpacing = this.thirdPath.accumulator.scale;
            }
         } catch (Exception e) {
         }

         try {
            if(this.secondPath.accumulator.scale < minSpacing) {
               minSpacing = this.secondPath.accumulator.scale;
            }
         } catch (Exception e) {
         }

         if(minSpacing != 0.0) {
            Units.scaleAll(this.firstPath.accumulator.unscaledSinSlope, minSpacing);

            try {
               Units.scaleAll(this.secondPath.accumulator.unscaledSinSlope, minSpacing);
            } catch (Exception e) {
            }

            try {
               Units.scaleAll(this.thirdPath.accumulator.unscaledSinSlope, minSpacing);
            } catch (Exception e) {
            }

            this.firstPath.accumulator.sinSlope = this.firstPath.accumulator.unscaledSinSlope;

            try {
               this.secondPath.accumulator.sinSlope = this.secondPath.accumulator.unscaledSinSlope;
            } catch (Exception e) {
            }

            try {
               this.thirdPath.accumulator.sinSlope = this.thirdPath.accumulator.unscaledSinSlope;
            } catch (Exception e) {
            }
         }

      }
   }

}
