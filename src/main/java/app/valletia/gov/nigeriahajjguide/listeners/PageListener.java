/*
 * Hooks before and after a task that delivers a list of Page objects.
 */
package app.valletia.gov.nigeriahajjguide.listeners;

import app.valletia.gov.nigeriahajjguide.models.Page;

import java.util.List;

public interface PageListener {
    void onPreExecute();
    void onPostExecute(List<Page> pageList);
}
