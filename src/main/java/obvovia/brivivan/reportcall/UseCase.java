package obvovia.brivivan.reportcall;

/**
 * Use cases reported with each number call.
 */
public enum UseCase {
	/**
	 * Each report carries one of these values, or null.
	 */
	ANSWERED,
	NOT_ANSWERED,
	ID_ANSWERED,
	ID_NOT_ANSWERED,
	BLOCKED_BY_SPAM,
	BLOCKED_BY_APP
}
