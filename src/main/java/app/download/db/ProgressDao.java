/*
 * Declares the operations on stored download progress records: list all, insert one, fetch one by
 * parent or destination path, and delete by path.
 */
package app.download.db;

import app.model2.DownloadProgressModel;

import java.util.List;

public interface ProgressDao {

    List<DownloadProgressModel> getAllModels();

    void insertSingleModel(DownloadProgressModel model);

    DownloadProgressModel getByParentPathSingleModel(String parentPath);

    DownloadProgressModel getByDestinationPathSingleModel(String destinationPath);

    void deleteByPath(String toDeletePath);

}
