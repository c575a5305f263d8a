/*
 * Fetches a list of choice headers over HTTP and turns the JSON body into a map from title to URL.
 * The constructor passes a request builder for the given choice type and a parser to the cacheable
 * gzip delegate base. The parser reads the body as a list of title/url items. getTypeToken
 * supplies the map's full generic type, which erasure would otherwise lose.
 */
package com.brarofen.p4.music.http.delegate;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.brarofen.p4.http.processor.ContentProcessor;
import com.brarofen.p4.http.json.GsonHolder;
import com.brarofen.p4.music.http.request.GetChoiceHeadersRequestBuilder;
import com.brarofen.rpc.http.delegate.CacheableGZipHttpDelegate;
import com.brarofen.rpc.http.exception.ContentParseException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class GetChoiceHeadersDelegate extends
		CacheableGZipHttpDelegate<GetChoiceHeadersRequestBuilder, HashMap<String, String>> {

	public GetChoiceHeadersDelegate(GetChoiceHeadersRequestBuilder.ChoiceType choiceType) {
		super(new GetChoiceHeadersRequestBuilder(choiceType),
				new ChoiceHeadersParser());
	}

	private static class ChoiceHeaderItem implements Serializable {
		private static final long serialVersionUID = -745533509618993000L;
		private String title;
		private String url;
	}

	static final class ChoiceHeadersParser extends ContentProcessor<HashMap<String, String>> {
		private ChoiceHeadersParser() {
		}

		@Override
		public HashMap<String, String> process(String content) throws ContentParseException {
			// A LinkedHashMap keeps the items in JSON order, though the declared type is HashMap;
			// a repeated title keeps its first position but takes the last item's url.
			LinkedHashMap<String, String> headers = new LinkedHashMap<String, String>();
			try {
				java.lang.reflect.Type headersType = new TypeToken<List<ChoiceHeaderItem>>() {
				}.getType();
				List<ChoiceHeaderItem> list = GsonHolder.getGson().fromJson(content,
						headersType);
				// Gson gives null for an empty body, which yields an empty map instead of failing.
				if (list != null) {
					for (ChoiceHeaderItem item : list) {
						headers.put(item.title, item.url);
					}
				}
				return headers;
			} catch (JsonSyntaxException e) {
				// Malformed JSON is rethrown with the raw content attached, so the caller can see
				// what failed to parse.
				throw new ContentParseException(e.getMessage(), content);
			}
		}
	}

	@Override
	public final TypeToken<HashMap<String, String>> getTypeToken() {
		// The anonymous subclass is what lets the generic type survive to run time.
		return new TypeToken<HashMap<String, String>>() {
		};
	}
}
