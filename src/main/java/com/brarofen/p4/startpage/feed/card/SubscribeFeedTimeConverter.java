package com.brarofen.p4.startpage.feed.card;

import com.brarofen.p4.startpage.feed.ModelTimeConverter;

public class SubscribeFeedTimeConverter implements ModelTimeConverter {
}
