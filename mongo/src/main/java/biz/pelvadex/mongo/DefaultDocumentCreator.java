/*
 * Adapts reflective construction to DocumentCreator: each create call builds a documentClass
 * instance through its public Document constructor.
 */
package biz.pelvadex.mongo;

import org.bson.Document;

public class DefaultDocumentCreator<I, T extends I> implements DocumentCreator<I>{

	private final Class<T> documentClass;

	public DefaultDocumentCreator(Class<T> documentClass) {
		this.documentClass = documentClass;
	}

	@Override
	public I create(Document current) {
		return BasicMongoHelper.newInstance(documentClass, current);
	}
}
