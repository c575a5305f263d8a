package com.brarofen.p4.startpage.feed.card;

public class SubscribePublisherContentCardGenerator extends SubscribeCardGenerator {
}
