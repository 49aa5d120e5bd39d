/**
 * Rebuilds three ray-path results from the owning frame's state. A non-null argument clears all
 * three paths. Otherwise the frame's waveform is regenerated and its values become the shared
 * convolver's coefficients, and then three calculators with the same angle range compute rays from
 * the primary, secondary and tertiary model samples with reservoir inputs A, B and C. Any path
 * whose computation throws is set to null and skipped afterwards. The smallest accumulator scale
 * among the remaining paths is found, with zero counting as not yet set, and when one is found
 * each path's unscaled sin-slope data is scaled by it through Units.scaleAll and sinSlope is
 * pointed at that data.
 */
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
         this.firstPath = new RayPathCalculator(this.frame.angleRange.baseValue, this.frame.angleRange.stepSize, this.frame.angleRange.count, this.frame.waveform);
         this.secondPath = new RayPathCalculator(this.frame.angleRange.baseValue, this.frame.angleRange.stepSize, this.frame.angleRange.count, this.frame.waveform);
         this.thirdPath = new RayPathCalculator(this.frame.angleRange.baseValue, this.frame.angleRange.stepSize, this.frame.angleRange.count, this.frame.waveform);

         try {
            this.firstPath.computeRays(this.frame.modelCache.primary.samples, this.frame.modelCache.angles, this.frame.exportSettings.threshold, this.frame.reservoir.firstA, this.frame.upperLayer.first, this.frame.reservoir.value, this.convolver, this.frame.exportSettings.offset, this.frame.exportSettings.range, this.frame.exportSettings.mode);
         } catch (Exception e) {
            this.firstPath = null;
         }

         try {
            this.secondPath.computeRays(this.frame.modelCache.secondary.samples, this.frame.modelCache.angles, this.frame.exportSettings.threshold, this.frame.reservoir.firstB, this.frame.upperLayer.first, this.frame.reservoir.value, this.convolver, this.frame.exportSettings.offset, this.frame.exportSettings.range, this.frame.exportSettings.mode);
         } catch (Exception e) {
            this.secondPath = null;
         }

         try {
            this.thirdPath.computeRays(this.frame.modelCache.tertiary.samples, this.frame.modelCache.angles, this.frame.exportSettings.threshold, this.frame.reservoir.firstC, this.frame.upperLayer.first, this.frame.reservoir.value, this.convolver, this.frame.exportSettings.offset, this.frame.exportSettings.range, this.frame.exportSettings.mode);
         } catch (Exception e) {
            this.thirdPath = null;
         }

         // Smallest spacing among the calculated paths; failed paths are skipped.
         double minSpacing = 0.0;

         try {
            minSpacing = this.firstPath.accumulator.scale;
         } catch (Exception e) {
         }

         try {
            if(minSpacing == 0.0 || this.thirdPath.accumulator.scale < minSpacing) {
               minSpacing = this.thirdPath.accumulator.scale;
            }
         } catch (Exception e) {
         }

         try {
            if(minSpacing == 0.0 || this.secondPath.accumulator.scale < minSpacing) {
               minSpacing = this.secondPath.accumulator.scale;
            }
         } catch (Exception e) {
         }

         if(minSpacing != 0.0) {
            try {
               Units.scaleAll(this.firstPath.accumulator.unscaledSinSlope, minSpacing);
            } catch (Exception e) {
            }

            try {
               Units.scaleAll(this.secondPath.accumulator.unscaledSinSlope, minSpacing);
            } catch (Exception e) {
            }

            try {
               Units.scaleAll(this.thirdPath.accumulator.unscaledSinSlope, minSpacing);
            } catch (Exception e) {
            }

            try {
               this.firstPath.accumulator.sinSlope = this.firstPath.accumulator.unscaledSinSlope;
            } catch (Exception e) {
            }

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
