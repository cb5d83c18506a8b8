/*
 * Hooks run before a task starts and after it ends, the second receiving its SyncContainer.
 */
package app.valletia.gov.nigeriahajjguide.listeners;

import app.valletia.gov.nigeriahajjguide.models.SyncContainer;

public interface ITaskListener {
    void onPreExecute();
    void onPostExecute(SyncContainer taskSyncs);
}
