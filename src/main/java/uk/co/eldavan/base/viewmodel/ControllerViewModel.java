package uk.co.eldavan.base.viewmodel;

/**
 * ViewModel that can notify its View when an event occurs, e.g. asking the View to bind
 * its data from this ViewModel.
 */


    public class ControllerViewModel<T extends ControllerViewModel.ViewInterface> extends ViewModel<T>
    {
      /**
       * Asks the view to pull its data from this model. Does nothing with no view attached, and an
       * exception from the view is printed, not thrown.
       */
      public void bindData()
      {
            if (view == null) { return; }
            try { view.bindData(this); }
            catch (Exception e) { e.printStackTrace(); }
        }

        @Override
        protected void doClearDown() {

        }


        public interface ViewInterface<Z extends ViewModel> extends ViewModel.ViewInterface<Z> {
        public void bindData(Z z);

        }

    }
