package app.stream.listener;

import com.gf.mobile.model.domain.base.DomainData;

/**
 * Base for stream handlers. Subclasses implement handleUpdate, handleSnapshot and handleError, and
 * report results through notifyUpdate and notifyComplete.
 */
public abstract class StreamDispatcher
{
	protected Listener listener;

	/**
	 * Interface for listening to stream events
	 */
	public interface Listener
	{
		void onUpdate(DomainData update);

		void onComplete();
	}

	/**
	 * Sets the listener for stream events
	 *
	 * @param listener The listener to be set
	 */
	public void setListener(Listener listener)
	{
		this.listener = listener;
	}

	/**
	 * Notifies the listener of a new update
	 *
	 * @param update The update data
	 */
	public final void notifyUpdate(DomainData update)
	{
		// If no listener is set, the notification is dropped rather than queued.
		if(null != listener)
		{
			listener.onUpdate(update);
		}
	}

	/**
	 * Notifies the listener of the completion of updates
	 */
	public final void notifyComplete()
	{
		if(null != listener)
		{
			listener.onComplete();
		}
	}

	public abstract void handleUpdate(DomainData update);

	public abstract void handleSnapshot(DomainData snapshot);

	public abstract void handleError(DomainData error);
}
