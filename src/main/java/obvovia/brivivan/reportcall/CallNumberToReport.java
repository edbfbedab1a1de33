/*
 * Holds one reported call in the shape it is stored in the database. NumberCall.sendToServer
 * builds it with the user id, use case, timing values, spam feedback and any remembered warning.
 * It is the value written under the call's path.
 */
package obvovia.brivivan.reportcall;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class CallNumberToReport {

    public String userId;
    public UseCase useCase;
    public Long hangupTime,blockingTime;
    public Boolean isSpamNumberFeedback;
    public String warned;

    /**
     * Leaves every field null; it is needed when the object is rebuilt from stored data.
     */
    public CallNumberToReport() {
    }

    public CallNumberToReport(String userId, UseCase useCase, Long hangupTime, Long blockingTime, Boolean isSpamNumberFeedback) {
       // Passes null for warned, so a report built this way carries no remembered warning.
       this(userId,useCase,hangupTime,blockingTime,isSpamNumberFeedback,null);
    }

    public CallNumberToReport(String userId, UseCase useCase, Long hangupTime, Long blockingTime, Boolean isSpamNumberFeedback,String warned) {
        this.userId = userId;
        this.useCase = useCase;
        this.hangupTime = hangupTime;
        this.blockingTime = blockingTime;
        this.isSpamNumberFeedback = isSpamNumberFeedback;
        this.warned=warned;
    }

    public Long getBlockingTime() {
        return blockingTime;
    }

    public Long getHangupTime() {
        return hangupTime;
    }

    public Boolean getIsSpamNumberFeedback() {
        return isSpamNumberFeedback;
    }

    public UseCase getUseCase() {
        return useCase;
    }


    public String getUserId() {
        return userId;
    }
    public String getWarned() {
        return warned;
    }
}
