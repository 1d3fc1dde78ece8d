/*
 * Callback that turns one retrieved BSON Document into a model object.
 */
package biz.pelvadex.mongo;

import org.bson.Document;

public interface DocumentCreator<I> {

	I create(Document current);

}
