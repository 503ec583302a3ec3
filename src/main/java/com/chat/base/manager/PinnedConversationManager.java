package com.chat.base.manager;

import com.chat.base.db.SyncPinnedConverDB;
import com.chat.base.entity.SyncPinnedConver;

import java.util.List;

/**
 * Pinned Conversation Manager
 * <p>
 * This manager is responsible for handling operations related to pinned conversations,
 * including querying all pinned conversations, obtaining the latest version,
 * and performing batch insert or update operations. It follows the singleton pattern
 * to ensure a single point of management for pinned conversations in the application.
 */
public class PinnedConversationManager {

    // Singleton instance of PinnedConversationManager
    private static volatile PinnedConversationManager instance;
    // Database operation object for pinned conversations
    private final SyncPinnedConverDB pinnedConverDB;

    // Private constructor to prevent direct instantiation
    private PinnedConversationManager() {
        // The DB handle is taken once and reused by every call for the life of the singleton.
        pinnedConverDB = SyncPinnedConverDB.getInstance();
    }

    /**
     * Get the singleton instance of PinnedConversationManager
     *
     * @return PinnedConversationManager instance
     */
    public static PinnedConversationManager getInstance() {
        // The unlocked first check keeps the common path free of locking once the instance exists.
        if (instance == null) {
            synchronized (PinnedConversationManager.class) {
                if (instance == null) {
                    // The volatile field makes this write visible only after construction
                    // finishes, so no thread sees a half-built manager.
                    instance = new PinnedConversationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Query all pinned conversations, filtered on their deleted flag
     *
     * @param isDeleted 0 or 1 to filter on is_deleted; any other value returns every conversation
     * @return List of the matching pinned conversations
     */
    public List<SyncPinnedConver> getQueryAll(int isDeleted) {
        return pinnedConverDB.queryAll(isDeleted);
    }

    /**
     * Get the latest version of the pinned conversations data
     *
     * @return Latest version
     */
    public String getLastVersion() {
        // The version is returned as a String, just as the DB layer gives it, with no parsing
        // here.
        return pinnedConverDB.getLastVersion();
    }

    /**
     * Batch insert or update pinned conversations
     *
     * @param pinnedConvers List of pinned conversations to insert or update
     * @return Result of the database operation
     */
    public int batchInsertOrUpdate(List<SyncPinnedConver> pinnedConvers) {
        return pinnedConverDB.batchInsertOrUpdate(pinnedConvers);
    }
}
