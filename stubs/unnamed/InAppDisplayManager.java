// Stand-in for Firebase In-App Messaging's display (FIAM internal): the shown message and its callbacks.
package unnamed;

public class InAppDisplayManager {
    public Message currentMessage;
    public Object callbacks;

    public static class Message {
        public CampaignMetadata campaignMetadata;
    }

    public static class CampaignMetadata {
        public String campaignId;
    }
}
