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
         this.frame.exportPanel.prepare();
         this.convolver.kernel = this.frame.exportPanel.kernel;
         this.firstPath = new RayPathCalculator(this.frame.dimensions.width, this.frame.dimensions.height, this.frame.dimensions.depth, this.frame.exportPanel);
         this.secondPath = new RayPathCalculator(this.frame.dimensions.width, this.frame.dimensions.height, this.frame.dimensions.depth, this.frame.exportPanel);
         this.thirdPath = new RayPathCalculator(this.frame.dimensions.width, this.frame.dimensions.height, this.frame.dimensions.depth, this.frame.exportPanel);

         try {
            this.firstPath.calculate(this.frame.sources.first.samples, this.frame.sources.first.positions, this.frame.middleMenuController.threshold, this.frame.colors.primary, this.frame.middlePanel.zoom, this.frame.colors.background, this.convolver, this.frame.middleMenuController.offset, this.frame.middleMenuController.range, this.frame.middleMenuController.mode);
         } catch (Exception e) {
            this.firstPath = null;
         }

         try {
            this.secondPath.calculate(this.frame.sources.second.samples, this.frame.sources.second.positions, this.frame.middleMenuController.threshold, this.frame.colors.secondary, this.frame.middlePanel.zoom, this.frame.colors.background, this.convolver, this.frame.middleMenuController.offset, this.frame.middleMenuController.range, this.frame.middleMenuController.mode);
         } catch (Exception e) {
            this.secondPath = null;
         }

         try {
            this.thirdPath.calculate(this.frame.sources.third.samples, this.frame.sources.third.positions, this.frame.middleMenuController.threshold, this.frame.colors.tertiary, this.frame.middlePanel.zoom, this.frame.colors.background, this.convolver, this.frame.middleMenuController.offset, this.frame.middleMenuController.range, this.frame.middleMenuController.mode);
         } catch (Exception e) {
            this.thirdPath = null;
         }

         // Smallest spacing among the calculated paths; failed paths are skipped.
         double minSpacing = 0.0;

         try {
            minSpacing = this.firstPath.isoStep.spacing;
            if(this.thirdPath.isoStep.spacing < minSpacing) {
               minSpacing = this.thirdPath.isoStep.spacing;
            }
         } catch (Exception e) {
         }

         try {
            if(this.secondPath.isoStep.spacing < minSpacing) {
               minSpacing = this.secondPath.isoStep.spacing;
            }
         } catch (Exception e) {
         }

         if(minSpacing != 0.0) {
            VectorMath.scale(this.firstPath.isoStep.values, minSpacing);

            try {
               VectorMath.scale(this.secondPath.isoStep.values, minSpacing);
            } catch (Exception e) {
            }

            try {
               VectorMath.scale(this.thirdPath.isoStep.values, minSpacing);
            } catch (Exception e) {
            }

            this.firstPath.isoStep.displayValues = this.firstPath.isoStep.values;

            try {
               this.secondPath.isoStep.displayValues = this.secondPath.isoStep.values;
            } catch (Exception e) {
            }

            try {
               this.thirdPath.isoStep.displayValues = this.thirdPath.isoStep.values;
            } catch (Exception e) {
            }
         }

      }
   }

}
