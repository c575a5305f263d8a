package com.brarofen.p4.startpage.feed.card;

public class SubscribeFeedTopicCardGenerator extends SubscribeCardGenerator {
}
