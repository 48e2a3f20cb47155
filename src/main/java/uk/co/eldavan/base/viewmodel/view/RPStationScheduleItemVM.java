/*
 * Fills one schedule row from a playable item. init reads the service's schedule for live and
 * future flags and start and end times. For live shows it also derives a percentage progress and a
 * colour from the matching live service, then asks the reminders manager whether a reminder
 * exists. toggleReminder sets or clears that reminder and refreshes only the reminderSet binding,
 * and only when the manager reports success. service is null until init runs, so toggling before
 * then changes nothing.
 */
package uk.co.eldavan.base.viewmodel.view;

import android.graphics.Color;

import androidx.databinding.Bindable;

import uk.co.eldavan.base.BR;
import uk.co.eldavan.base.controller.RPMainApplication;
import uk.co.eldavan.base.manager.showreminders.ShowRemindersManager;
import uk.co.eldavan.base.model.BearerIP;
import uk.co.eldavan.base.model.RadioPlayerItem;
import uk.co.eldavan.base.model.Services;
import uk.co.eldavan.base.utils.RPViewUtils;
import uk.co.eldavan.base.viewmodel.ViewModel;

public class RPStationScheduleItemVM extends ViewModel<RPStationScheduleItemVM.ViewInterface> {

	@Bindable
	public RPPlayableItemVM playableItemVM;

	@Bindable
	public Integer colorHint = Color.BLACK;

	@Bindable
	public Services.Service liveService;

	@Bindable
	public boolean isFutureContent;

	@Bindable
	public boolean isLive;

	@Bindable
	public int progress;

	@Bindable
	public String startTime, endTime;

	@Bindable
	public boolean reminderSet;

	private Services.Service service;

	public RPStationScheduleItemVM() {
		super();
	}

	public void init(RPPlayableItemVM item) {
		this.playableItemVM = item;
		this.service = item.service;
		if (service != null) {
			RadioPlayerItem.Schedule schedule = service.getSchedule();

			if (null != schedule) {
				isLive = schedule.isLive();
				isFutureContent = schedule.isFutureContent();
				startTime = schedule.startTimeText;
				endTime = schedule.stopTimeText;

				if (isLive) {
					float duration = schedule.duration();
					float currentProgress = schedule.progress();
					// Percentage of the show elapsed, done in floats so the division does not
					// truncate: progress 900 of duration 3600 gives 0.25 * 100 = 25.
					progress = Math.round((currentProgress / duration) * 100);

					BearerIP ip = service.getIPBearer();
					if (ip != null) {
						liveService = Services.getInstance().getLiveServiceById(ip.stationId);
						if (liveService != null) {
							// colorHint stays black unless a live service is found for the
							// bearer's station id.
							colorHint = RPViewUtils.parseColor("#" + liveService.getBackgroundColorHint());
						}
					}
				}
			}

			// Checked whenever a service exists, even when it has no schedule.
			reminderSet = ShowRemindersManager.getInstance(RPMainApplication.getInstance()).hasReminder(service.id);
		}
	}

	public void toggleReminder() {
		if (reminderSet) {
			clearReminder();
		} else {
			setReminder();
		}
	}

	private void setReminder() {
		if (null == service) return;
		RadioPlayerItem.Schedule schedule = service.getSchedule();
		BearerIP ip = service.getIPBearer();

		// Without a scheduled start time there is nothing to schedule, so reminderSet is left
		// unchanged.
		if (null == schedule || null == schedule.scheduledStartTime) {
			return;
		}

		long scheduledStartTime = schedule.scheduledStartTime.getTime();

		if (ShowRemindersManager.getInstance(RPMainApplication.getInstance())
				.setShowReminder(ip == null ? "" : ip.stationId, service.id, scheduledStartTime, service.getServiceName())) {
			reminderSet = true;
			notifyPropertyChanged(BR.reminderSet);
		}

	}

	private void clearReminder() {
		if (null == service) return;
		BearerIP ip = service.getIPBearer();

		// A failed clear leaves reminderSet true, so the next toggle tries to clear again.
		if (ShowRemindersManager.getInstance(RPMainApplication.getInstance())
				.clearShowReminder(ip == null ? "" : ip.stationId, service.id, service.getServiceName())) {
			reminderSet = false;
			notifyPropertyChanged(BR.reminderSet);
		}
	}

	@Override
	protected void doClearDown() {
		if (playableItemVM != null) playableItemVM.cleanUp();
	}


	public interface ViewInterface extends ViewModel.ViewInterface<RPStationScheduleItemVM> {

	}
}
