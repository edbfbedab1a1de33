package unnamed;

/**
 * Runs one of two deferred actions, chosen by type, using payload, index and timestamp as that
 * action's arguments.
 */
public final class DeferredTask implements Runnable {
   public final byte type;
   public final Object payload;
   public final int index;
   public final long timestamp;

   public DeferredTask(Object payload, int index, long timestamp, byte type) {
      this.type = type;
      this.payload = payload;
      this.index = index;
      this.timestamp = timestamp;
   }

   @Override
   public final void run() {
      switch (this.type) {
         case 0:
            RetryingFetcher fetcher = (RetryingFetcher)this.payload;
            int attempt = this.index;
            long startTime = this.timestamp;
            synchronized(fetcher) {
               // index holds the remaining attempts. One is used up before the fetch, and 3 minus
               // the remainder is passed to fetch. For example, index 3 becomes 2 and calls
               // fetch(1). The completion gets both tasks, the start time and the lowered count.
               attempt -= 1;
               Task2 primaryTask = fetcher.primary.fetch(3 - attempt);
               Task2 secondaryTask = fetcher.secondary.get();
               TaskUtils.whenBoth(primaryTask, secondaryTask).addListener(fetcher.executor, new FetchCompletion(fetcher, primaryTask, secondaryTask, startTime, attempt));
            }
            break;
         default:
            // Any type other than 0 treats the payload as a ControlRequest and sends a
            // ControlEvent holding index as its value. The event is sent with id 1018 at the
            // current event time.
            ControlRequest request = (ControlRequest)this.payload;
            int value = this.index;
            request.getClass();
            String tag = BuildInfo.tag;
            EventCollector collector = request.session.player.collector;
            EventTime eventTime = collector.createEventTime(collector.state.current);
            ControlEvent event = new ControlEvent();
            event.value = value;
            collector.sendEvent(eventTime, 1018, event);
      }

   }
}
